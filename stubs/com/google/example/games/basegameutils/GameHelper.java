// Stand-in for the games sign-in helper: a sign-in succeeds at once for a local player, with no
// Google account or service behind it.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final GoogleApiClient mGoogleApiClient;
    private final GameHelperListener mListener;
    private boolean mConnectOnStart = true;
    private Plus.PlusOptions mPlusApiOptions;

    public GameHelper(Activity activity, GameHelperListener listener) {
        mGoogleApiClient = new GoogleApiClient.Builder(activity).build();
        mListener = listener;
    }

    public void setConnectOnStart(boolean connectOnStart) {
        mConnectOnStart = connectOnStart;
    }

    public void setPlusApiOptions(Plus.PlusOptions options) {
        mPlusApiOptions = options;
    }

    public void onStart() {
        if (mConnectOnStart && !isSignedIn()) {
            beginUserInitiatedSignIn();
        }
    }

    /**
     * Always succeeds synchronously and never calls onSignInFailed, whereas the real helper can
     * fail or show account screens.
     */
    public void beginUserInitiatedSignIn() {
        mConnectOnStart = true;
        mGoogleApiClient.connect();
        mListener.onSignInSucceeded();
    }

    public boolean isSignedIn() {
        return mGoogleApiClient.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public void signOut() {
        mConnectOnStart = false;
        mGoogleApiClient.disconnect();
    }
}
