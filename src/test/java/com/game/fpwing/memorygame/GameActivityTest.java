/*
 * Drives GameActivity under Robolectric by advancing the main looper's clock and tapping grid
 * cells. It checks the countdown, scoring, level names, grid rebuilds, game end and the lifecycle
 * of the activity's client. Helpers walk the TableLayout nested in R.id.tableLayout to find each
 * cell by the number it holds, where 0 marks an empty cell. Private fields such as text and paint
 * are read through reflection.
 */
package com.game.fpwing.memorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void startGame() {
        // Records.score is static and outlives each activity, so it is cleared before the activity
        // is built.
        Records.score = 0;
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
    }

    /**
     * Runs the main-looper tasks that fall due within the given time, which is how the countdown
     * and the delayed grid rebuild advance.
     */
    private static void tick(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<MyButton> cells() {
        List<MyButton> cells = new ArrayList<>();
        // The view with R.id.tableLayout holds the TableLayout as its first child, and every child
        // of each row is assumed to be a MyButton.
        TableLayout table = (TableLayout) game.<ViewGroup>findViewById(R.id.tableLayout).getChildAt(0);
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                cells.add((MyButton) row.getChildAt(j));
            }
        }
        return cells;
    }

    /**
     * Returns the first cell holding the number, or null when none does, in which case a later
     * performClick throws.
     */
    private MyButton cell(int number) {
        for (MyButton cell : cells()) {
            if (cell.getRndNumber() == number) {
                return cell;
            }
        }
        return null;
    }

    private int numbered() {
        int count = 0;
        for (MyButton cell : cells()) {
            if (cell.getRndNumber() != 0) {
                count++;
            }
        }
        return count;
    }

    private static String shown(MyButton cell) {
        // An empty string here means the cell's number is covered.
        return ReflectionHelpers.getField(cell, "text");
    }

    private String label(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** Taps 1..n in order and returns the time bonus that the last tap earns. */
    private int completeLevel() {
        int n = numbered();
        for (int number = 1; number < n; number++) {
            cell(number).performClick();
        }
        // The bonus is read just before the last tap, as the value the test expects that tap to
        // add; for example, WaitForAnswer 90 gives (int) 117.0, which is 117.
        int bonus = (int) (game.WaitForAnswer * 1.3);
        cell(n).performClick();
        return bonus;
    }

    @Test
    public void roundCountsDownAndCompletingItScoresAndBuildsTheNextGrid() {
        // The first level is a 4x4 grid with 4 numbered cells.
        assertEquals(16, cells().size());
        assertEquals(4, numbered());
        assertEquals("Simple Man", label(R.id.level));
        // After one 100 ms tick the countdown shows 99.
        tick(100);
        assertEquals("99", label(R.id.countDown));

        List<MyButton> grid = cells();
        int bonus = completeLevel();
        // The last tapped cell shows its number again.
        assertEquals("4", shown(cell(4)));
        // One completed level scores 50 plus the time bonus, so a bonus of 117 gives 167.
        assertEquals(String.valueOf(50 + bonus), label(R.id.score));
        tick(100);
        // The grid is rebuilt as new cell views only after a further 100 ms.
        assertFalse(grid.equals(cells()));
        assertEquals(4, numbered());
    }

    @Test
    public void firstTapCoversTheOtherNumbers() {
        // Tapping 1 leaves it shown and blanks 2 to 4, so the remaining numbers must be tapped
        // from memory.
        cell(1).performClick();

        assertEquals("1", shown(cell(1)));
        for (int number = 2; number <= 4; number++) {
            assertEquals("", shown(cell(number)));
        }
    }

    @Test
    public void levelFourAsksForFiveNumbersAndScoresFiftyALevel() {
        int bonuses = 0;
        // Each of the first four levels asks for 4 numbers. The fifth asks for 5, and the score
        // becomes 250 plus every bonus.
        for (int level = 0; level < 4; level++) {
            assertEquals(4, numbered());
            bonuses += completeLevel();
            tick(100);
        }
        assertEquals(5, numbered());
        bonuses += completeLevel();

        assertEquals(String.valueOf(5 * 50 + bonuses), label(R.id.score));
        assertEquals("Hairy Man", label(R.id.level));
    }

    @Test
    public void wrongTapTurnsRedAndEndsTheGameWithTheTimeBonus() {
        // Tapping 2 before 1 is a wrong tap.
        tick(200);
        MyButton wrong = cell(2);
        int bonus = (int) (game.WaitForAnswer * 1.3);
        wrong.performClick();

        // The tapped cell, which holds 2, now shows "1" and is painted red.
        assertEquals("1", shown(wrong));
        assertEquals(Color.rgb(255, 36, 0), ReflectionHelpers.<Paint>getField(wrong, "paint").getColor());
        // No level was completed, so the score is the time bonus alone.
        assertEquals(bonus, Records.score);
        assertEquals(4, Records.levelnum);
        assertTrue(game.isFinishing());
    }

    @Test
    public void countdownReachingZeroEndsTheGameAndRecordsTheCompletedLevels() {
        int bonus = completeLevel();
        // Ticks in 100 ms steps for at most 200 ticks, or 20 s, so a timer that never ends fails
        // the assertions instead of looping forever.
        for (int ticks = 0; ticks < 200 && !game.isFinishing(); ticks++) {
            tick(100);
        }

        assertEquals("0", label(R.id.countDown));
        assertTrue(game.isFinishing());
        // Only the completed first level counts: 50 plus its bonus.
        assertEquals(50 + bonus, Records.score);
    }

    @Test
    public void leavingStopsIndexingAndComingBackEndsTheGame() {
        // AppIndex records the viewing action keyed by this private client.
        GoogleApiClient client = ReflectionHelpers.getField(game, "client");
        assertTrue(client.isConnected());
        assertNotNull(AppIndex.AppIndexApi.viewing(client));

        // Stopping disconnects the client and ends the viewing action, but leaves the activity
        // running.
        controller.pause().stop();
        assertFalse(client.isConnected());
        assertNull(AppIndex.AppIndexApi.viewing(client));
        assertFalse(game.isFinishing());

        // Coming back to the foreground finishes the game instead of resuming the round.
        controller.start().resume();
        assertTrue(game.isFinishing());
    }
}
