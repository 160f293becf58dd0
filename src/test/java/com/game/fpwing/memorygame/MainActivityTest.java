/*
 * Checks MainActivity's menu under Robolectric with in-memory Google service classes: labels, the
 * banner's ad request, the sign-in buttons, the first-play instructions dialog, the Records
 * leaderboard, Info and Back. Records holds static fields that MainActivity reads and writes, so
 * each test resets them first. Several tests then change those fields between lifecycle calls to
 * drive onResume. The sign-in helper succeeds as soon as the activity starts, so MainActivity
 * begins signed in unless a test signs out.
 */
package com.game.fpwing.memorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void resetRecords() {
        // These static fields outlive any activity, so they are reset to keep scores and the
        // first-play flag from leaking between tests.
        Records.score = 0;
        Records.scoreFromGoogle = 0;
        Records.levelnum = 0;
        Records.IsFirstTime = true;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void menuOpensSignedInWithLabelsButtonsAndBanner() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Nothing has been scored yet, so the labels show only their prefixes.
        assertEquals("Score:", text(activity, R.id.bestscore));
        assertEquals("Numbers:", text(activity, R.id.bestlevel));
        assertEquals("Play", text(activity, R.id.play));
        assertEquals("Records", text(activity, R.id.records));
        assertEquals("Info", text(activity, R.id.info));
        assertEquals("Exit", text(activity, R.id.exit));
        // The banner was given an ad request during setup.
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).getRequest());
        assertTrue(activity.getGameHelper().isSignedIn());
        // While signed in, both the sign-in and the sign-out buttons are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_out_button).getVisibility());
    }

    @Test
    public void signButtonsSignOutAndInAndRecordsDoesNothingSignedOut() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        // Signing out shows the sign-in button and keeps the sign-out button hidden.
        activity.findViewById(R.id.sign_out_button).performClick();
        assertFalse(activity.getGameHelper().isSignedIn());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_out_button).getVisibility());

        // While signed out, Records starts no activity.
        activity.findViewById(R.id.records).performClick();
        assertNull(shadow.getNextStartedActivity());

        activity.findViewById(R.id.sign_in_button).performClick();
        assertTrue(activity.getGameHelper().isSignedIn());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_in_button).getVisibility());
    }

    @Test
    public void playShowsInstructionsOnceThenStartsGameWithScoreReset() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        // A leftover score that starting a game must clear.
        Records.score = 42;

        activity.findViewById(R.id.play).performClick();
        // The first Play shows the SimplyClick instructions instead of starting the game.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.SimplyClick),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadow.getNextStartedActivity());

        // Confirming the dialog and then draining the looper clears IsFirstTime, zeroes the score
        // and starts GameActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Records.IsFirstTime);
        assertEquals(0, Records.score);
        assertEquals(GameActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // A second Play starts the game directly, so only one dialog was ever shown.
        activity.findViewById(R.id.play).performClick();
        assertEquals(GameActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void resumeShowsTheLastGameOnlyWhenItScored() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // A nonzero levelnum alone is not shown; the labels stay bare while the score is 0.
        Records.levelnum = 5;
        controller.pause().resume();
        assertEquals("Score:", text(activity, R.id.bestscore));

        // Once there is a score, both labels get the last game's values appended after a space.
        Records.score = 120;
        controller.pause().resume();
        assertEquals("Score: 120", text(activity, R.id.bestscore));
        assertEquals("Numbers: 5", text(activity, R.id.bestlevel));
    }

    @Test
    public void leaderboardKeepsTheBestScoreAndReadsItBack() {
        // Setup while signed in submits 5000 and reads the leaderboard's best back into
        // scoreFromGoogle.
        Records.score = 5000;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(5000, Records.scoreFromGoogle);

        // A lower game after the local best was lost: onResume reads the leaderboard's best back.
        Records.scoreFromGoogle = 0;
        // 3000 is below the kept best, so the leaderboard still returns 5000.
        Records.score = 3000;
        controller.pause().resume();
        assertEquals(5000, Records.scoreFromGoogle);

        // Signing in reads it back even with no score of this run.
        Records.scoreFromGoogle = 0;
        Records.score = 0;
        // The new activity uses the same static Games.Leaderboards, so the 5000 submitted earlier
        // is still the best it reads.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(5000, Records.scoreFromGoogle);
    }

    @Test
    public void recordsOpensTheLeaderboardWithRequestCode100() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        activity.findViewById(R.id.records).performClick();
        // Signed in, Records starts the leaderboard intent for a result with request code 100 and
        // the leaderboard id string as an extra.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(activity.getString(R.string.number_guesses_leaderboard),
                started.intent.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void infoOpensTheInfoScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        activity.findViewById(R.id.info).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Builds InfoActivity from the intent that Info started so that its text can be checked.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, started).setup().get();
        assertTrue(text(info, R.id.info_text).contains("A wrong tap ends the game"));
    }

    @Test
    public void backKeyClosesTheMenu() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Back on the menu finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recordsActivityOpensWithoutSignIn() {
        // Unlike MainActivity, RecordsActivity comes up signed out.
        RecordsActivity activity = Robolectric.setupActivity(RecordsActivity.class);

        assertFalse(activity.getGameHelper().isSignedIn());
    }
}
