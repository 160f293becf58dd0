/*
 * Inflates the activity_info layout as its whole content and adds no state, input handling or
 * other behaviour.
 */
package com.game.fpwing.memorygame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows how the game is played.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
