/*
 * A Runnable that, when run, calls GameManager on the GameActivity it was given.
 */
package com.game.fpwing.memorygame;

class GameManagerRunnable implements Runnable {
    final GameActivity activity;

    GameManagerRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.GameManager();
    }
}
