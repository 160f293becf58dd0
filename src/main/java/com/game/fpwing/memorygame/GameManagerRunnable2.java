/*
 * Like GameManagerRunnable, each run calls GameManager on the stored GameActivity.
 */
package com.game.fpwing.memorygame;

class GameManagerRunnable2 implements Runnable {
    final GameActivity activity;

    GameManagerRunnable2(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.GameManager();
    }
}
