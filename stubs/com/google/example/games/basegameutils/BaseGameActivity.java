// Stand-in for the games sign-in base activity: it hands sign-in to the GameHelper stand-in.
package com.google.example.games.basegameutils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends AppCompatActivity
        implements GameHelper.GameHelperListener {
    public static final int CLIENT_GAMES = 1;
    public static final int CLIENT_PLUS = 2;

    protected GameHelper mHelper;
    protected int mRequestedClients = CLIENT_GAMES;

    /**
     * Only stored here, while the real activity hands it to its GameHelper.
     */
    protected void setRequestedClients(int requestedClients) {
        mRequestedClients = requestedClients;
    }

    public GameHelper getGameHelper() {
        if (mHelper == null) {
            mHelper = new GameHelper(this, this);
        }
        return mHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getGameHelper();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // There is no onStop here, so the client stays connected after stop, unlike the real
        // activity.
        mHelper.onStart();
    }

    protected void beginUserInitiatedSignIn() {
        mHelper.beginUserInitiatedSignIn();
    }

    protected boolean isSignedIn() {
        return mHelper.isSignedIn();
    }

    protected GoogleApiClient getApiClient() {
        return mHelper.getApiClient();
    }

    protected void signOut() {
        mHelper.signOut();
    }
}
