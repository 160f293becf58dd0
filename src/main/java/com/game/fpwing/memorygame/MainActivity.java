/*
 * Main menu screen: starts Google Play Games sign-in and loads a banner ad on creation. Each time
 * it resumes, it shows the score and level held in the shared Records state. When the player is
 * signed in with a positive score, it submits that score to the leaderboard and refreshes
 * Records.scoreFromGoogle from the player's all-time public entry. Menu buttons start a game
 * (after a one-time hint dialog), open the leaderboard, open the info screen or end the process.
 * Sign-in results arrive through onSignInSucceeded and onSignInFailed, which hide the sign-in
 * controls; on success a similar submit-and-load sequence runs.
 */
package com.game.fpwing.memorygame;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.BaseGameActivity;

public class MainActivity extends BaseGameActivity implements View.OnClickListener {

    /**
     * Set in onCreate and used in onResume, which runs after onCreate, so both labels are found
     * before they are written.
     */
    TextView bestScoreTxt = null;
    TextView bestLevelTxt = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        bestScoreTxt = findViewById(R.id.bestscore);
        bestLevelTxt = findViewById(R.id.bestlevel);

        // Sign-in starts as soon as the menu is created; the result comes back later through
        // onSignInSucceeded or onSignInFailed.
        beginUserInitiatedSignIn();

        AdView mAdView = findViewById(R.id.adView);


        AdRequest adRequest = new AdRequest.Builder().build();


        mAdView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A score of 0 leaves both labels as laid out, so nothing is shown until a score exists.
        if (Records.score != 0) {
            bestScoreTxt.setText(getResources().getString(R.string.scoretext) + " " + Records.score);
            bestLevelTxt.setText(getResources().getString(R.string.levelnum) + " " + Records.levelnum);
        }


        if (isSignedIn()) {
            if (Records.score > 0) {
                //Record in google play
                Games.Leaderboards.submitScore(getApiClient(), getString(R.string.number_guesses_leaderboard), Records.score);

                // Raises the local copy at once, so it is not below the submitted score while the
                // load below is pending; for example, score 500 over a stored 300 sets it to 500.
                if (Records.scoreFromGoogle < Records.score) {
                    Records.scoreFromGoogle = Records.score;
                }


                // The callback runs later and overwrites scoreFromGoogle with the raw leaderboard
                // value, even if that is lower than the local one.
                PendingResult<Leaderboards.LoadPlayerScoreResult> scoreResult = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getApiClient(), getString(R.string.number_guesses_leaderboard), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC);


                scoreResult.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {

                    @Override

                    public void onResult(final Leaderboards.LoadPlayerScoreResult scoreResult) {

                        LeaderboardScore score = scoreResult.getScore();

                        // A null score leaves the local value unchanged.
                        if (score != null) {
                            Records.scoreFromGoogle = score.getRawScore();

                        }

                    }

                });

            }


        }

    }

    public void Play(View v) {
        // Only the Ok button clears IsFirstTime, so dismissing the dialog any other way keeps it
        // true and the hint shows again on the next Play.
        if (Records.IsFirstTime) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);

            alert.setMessage(R.string.SimplyClick);
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    //set what would happen when positive button is clicked
                    Records.IsFirstTime = false;
                    StartGame();
                }
            });

            alert.show();
        }else
        {
            StartGame();
        }
    }

    public void StartGame()
    {
        Intent iplay = new Intent(this, GameActivity.class);
        // Clears the shared score before the game screen opens, so onResume afterwards reflects
        // only what is left in Records.score after the new game.
        Records.score = 0;
        startActivity(iplay);

    }

    public void Records(View v) {
        // When not signed in, the button does nothing; 100 is only the request code passed with
        // the leaderboard screen.
        if (isSignedIn()){

            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
                            getApiClient(),
                            getString(R.string.number_guesses_leaderboard)),
                    100);
        }

    }

    public void Info(View v) {
        Intent iInfo = new Intent(this, InfoActivity.class);
        startActivity(iInfo);
    }

    public void Exit(View v) {
        // System.exit ends the process after finish, so every static Records value, including
        // IsFirstTime, starts from its default on the next launch.
        finish();
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSignInFailed() {
        // Both buttons are hidden after failure as well as success; only the sign-out branch of
        // onClick shows the sign-in button again.
        findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        findViewById(R.id.sign_out_button).setVisibility(View.GONE);

    }

    @Override
    public void onSignInSucceeded() {
        findViewById(R.id.sign_in_button).setVisibility(View.GONE);
        findViewById(R.id.sign_out_button).setVisibility(View.GONE);

        if (isSignedIn()) {

            if (Records.score > 0) {
                //Record in google play
                Games.Leaderboards.submitScore(getApiClient(), getString(R.string.number_guesses_leaderboard), Records.score);

                if (Records.scoreFromGoogle < Records.score) {
                    Records.scoreFromGoogle = Records.score;
                }

            }


            // Unlike onResume, this load runs even when the score is 0, so the leaderboard value
            // is fetched on every successful sign-in.
            PendingResult<Leaderboards.LoadPlayerScoreResult> scoreResult = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getApiClient(), getString(R.string.number_guesses_leaderboard), LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC);


            scoreResult.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {

                @Override

                public void onResult(final Leaderboards.LoadPlayerScoreResult scoreResult) {

                    LeaderboardScore score = scoreResult.getScore();

                    if (score != null) {
                        Records.scoreFromGoogle = score.getRawScore();

                    }

                }

            });


        }


    }

    private String GetLevel(long _score) {
        // Maps a score to a level name in bands of 400 up to 2000, then one band up to 2800; for
        // example, 900 falls in 800..1200, and a negative score or one above 2800 gets the last
        // name.
        if (_score >= 0 && _score <= 400) {
            return getResources().getString(R.string.level_simpleman);
        } else if (_score > 400 && _score <= 800)
            return getResources().getString(R.string.level_hairyman);
        else if (_score > 800 && _score <= 1200)
            return getResources().getString(R.string.level_littlemonkey);
        else if (_score > 1200 && _score <= 1600)
            return getResources().getString(R.string.level_bigape);
        else if (_score > 1600 && _score <= 2000)
            return getResources().getString(R.string.level_bigape);
        else if (_score > 2000 && _score <= 2800)
            return getResources().getString(R.string.level_truemonkey);
        else
            return getResources().getString(R.string.level_ogmmonkey);

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.sign_in_button) {
            beginUserInitiatedSignIn();
        } else if (view.getId() == R.id.sign_out_button) {
            // After sign-out, the sign-in button becomes visible again while sign-out stays
            // hidden.
            signOut();

            findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
            findViewById(R.id.sign_out_button).setVisibility(View.GONE);

        }

    }

}
