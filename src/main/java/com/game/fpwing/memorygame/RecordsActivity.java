/*
 * Game screen that requests the Games and Plus clients and disables connecting on start, so
 * sign-in waits for an explicit request; all of these settings are made before super.onCreate
 * runs.
 */
package com.game.fpwing.memorygame;

import android.os.Bundle;

import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameActivity;

public class RecordsActivity extends BaseGameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){

        setRequestedClients(BaseGameActivity.CLIENT_GAMES | BaseGameActivity.CLIENT_PLUS);

        getGameHelper();
        mHelper.setConnectOnStart(false);
        mHelper.setPlusApiOptions(Plus.PlusOptions.builder().build());

        super.onCreate(savedInstanceState);

    }

    /**
     * Sign-in results are ignored because both callbacks are empty.
     */
    @Override
    public void onSignInFailed(){

    }

    @Override
    public void onSignInSucceeded(){
    }
}
