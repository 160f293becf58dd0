/*
 * Runs a number-memory game. Each round places the numbers 1..N in random cells of a 4x4 grid,
 * covers every other number once the player taps 1, and then expects the rest to be tapped in
 * ascending order. A Handler loop calls GameManager every BaseInterval ms. GameManager picks N
 * from GameLevel, and subGameManager either builds a new grid (GameStatus 0) or counts
 * WaitForAnswer down (GameStatus 1). onClick advances currentTaskToDo and, when a round is
 * finished, raises the level, adds the remaining-time bonus and resets GameStatus. A wrong tap, a
 * countdown at zero, or returning after onStop ends the game through BackToMain.
 */
package com.game.fpwing.memorygame;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public class GameActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Gates the tick loop. The delayed runnable only calls GameManager while this is true, and
     * BackToMain and onStop clear it, so a single false stops all further ticks.
     */
    boolean enableStep = false;
    /**
     * The count of numbered cells in the current round. The initial 2 is overwritten by
     * GameManager before the first grid is built.
     */
    Integer NumOfPlace = 2;
    /**
     * The total number of grid cells. DrawGrid takes its square root as the side length, so 16
     * gives a 4x4 grid.
     */
    Integer NumOfElements = 4;
    /**
     * The delay in milliseconds between ticks, passed to Handler.postDelayed.
     */
    Integer BaseInterval = 100;
    Integer GameLevel = 0;
    /**
     * 0 means the next tick must set up a new round. 1 means a grid is showing and the countdown
     * is running.
     */
    Integer GameStatus = 0;
    /**
     * Always recomputed as GameLevel*50 plus GameScoreInt, which is the sum of the time bonuses.
     */
    Integer GameScore = 0;
    Integer GameScoreInt = 0;
    ArrayList<Integer> currentList = null;
    /**
     * The next number the player must tap. It starts at 1 each round and passes NumOfPlace when
     * the round is complete.
     */
    Integer currentTaskToDo = 0;
    TextView countDownTxt = null;
    TextView scoreTxt = null;
    TextView levelTxt = null;
    /**
     * The ticks left before timeout. It is set to 99 per round and decremented once per tick,
     * which is about ten seconds at the 100 ms interval.
     */
    Integer WaitForAnswer = 0;
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        countDownTxt = findViewById(R.id.countDown);
        scoreTxt = findViewById(R.id.score);
        levelTxt = findViewById(R.id.level);
        // Must be set before GameManager starts the loop. The scheduled runnable checks it, and
        // onResume, which runs after onCreate, would otherwise end the game at once.
        enableStep = true;
        levelTxt.setText(GetLevel());
        // The first tick runs synchronously here and schedules every later one.
        GameManager();
        // Built here so that onStart, which runs after onCreate, can connect it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    private void ScheduleNextTick(){
        // A Handler created without a looper binds to the current thread's looper, so ticks posted
        // from the UI thread run there and may update views.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs rather than when it is posted. A tick already
                // queued when the game ends therefore does nothing and schedules no further tick.
                if (enableStep)
                    GameManager();
            }
        }, BaseInterval);
    }

    /**
     * Maps GameLevel to a rank string by ranges. For example, level 6 falls in 5..8. Anything
     * above 28 or below 0 falls through to the last string.
     */
    private String GetLevel(){
        if (GameLevel >= 0 && GameLevel <=4)
            return getResources().getString(R.string.level_simpleman);
        else if (GameLevel >4 && GameLevel <=8)
            return getResources().getString(R.string.level_hairyman);
        else if (GameLevel >8 && GameLevel <=12)
            return getResources().getString(R.string.level_littlemonkey);
        else if (GameLevel >12 && GameLevel <=16)
            return getResources().getString(R.string.level_bigape);
        else if (GameLevel >16 && GameLevel <=20)
            return getResources().getString(R.string.level_bigape);
        else if (GameLevel >20 && GameLevel <=28)
            return getResources().getString(R.string.level_truemonkey);
        else
            return getResources().getString(R.string.level_ogmmonkey);

    }

    /**
     * Runs once per tick: it sets the round size from GameLevel, lets subGameManager advance the
     * round, then schedules the next tick. The tick posted after BackToMain does nothing because
     * enableStep is false by then.
     */
    final void GameManager(){
        // Levels 0 to 3 use 4 numbers, and each further block of four levels adds one, so level 13
        // gives 7. From level 48 on, including the default, all 16 cells are numbered.
        // NumOfElements is 16 in every case.
        switch(GameLevel) {
            case 0:
                NumOfPlace = 4;
                NumOfElements = 16;
                subGameManager();
                break;
            case 1:
                NumOfPlace = 4;
                NumOfElements = 16;
                subGameManager();
                break;
            case 2:
                NumOfPlace = 4;
                NumOfElements = 16;
                subGameManager();
                break;
            case 3:
                NumOfPlace = 4;
                NumOfElements = 16;
                subGameManager();
                break;
            case 4:
                NumOfPlace = 5;
                NumOfElements = 16;
                subGameManager();
                break;
            case 5:
                NumOfPlace = 5;
                NumOfElements = 16;
                subGameManager();
                break;
            case 6:
                NumOfPlace = 5;
                NumOfElements = 16;
                subGameManager();
                break;
            case 7:
                NumOfPlace = 5;
                NumOfElements = 16;
                subGameManager();
                break;
            case 8:
                NumOfPlace = 6;
                NumOfElements = 16;
                subGameManager();
                break;
            case 9:
                NumOfPlace = 6;
                NumOfElements = 16;
                subGameManager();
                break;
            case 10:
                NumOfPlace = 6;
                NumOfElements = 16;
                subGameManager();
                break;
            case 11:
                NumOfPlace = 6;
                NumOfElements = 16;
                subGameManager();
                break;
            case 12:
                NumOfPlace = 7;
                NumOfElements = 16;
                subGameManager();
                break;
            case 13:
                NumOfPlace = 7;
                NumOfElements = 16;
                subGameManager();
                break;
            case 14:
                NumOfPlace = 7;
                NumOfElements = 16;
                subGameManager();
                break;
            case 15:
                NumOfPlace = 7;
                NumOfElements = 16;
                subGameManager();
                break;
            case 16:
                NumOfPlace = 8;
                NumOfElements = 16;
                subGameManager();
                break;
            case 17:
                NumOfPlace = 8;
                NumOfElements = 16;
                subGameManager();
                break;
            case 18:
                NumOfPlace = 8;
                NumOfElements = 16;
                subGameManager();
                break;
            case 19:
                NumOfPlace = 8;
                NumOfElements = 16;
                subGameManager();
                break;
            case 20:
                NumOfPlace = 9;
                NumOfElements = 16;
                subGameManager();
                break;
            case 21:
                NumOfPlace = 9;
                NumOfElements = 16;
                subGameManager();
                break;
            case 22:
                NumOfPlace = 9;
                NumOfElements = 16;
                subGameManager();
                break;
            case 23:
                NumOfPlace = 9;
                NumOfElements = 16;
                subGameManager();
                break;
            case 24:
                NumOfPlace = 10;
                NumOfElements = 16;
                subGameManager();
                break;
            case 25:
                NumOfPlace = 10;
                NumOfElements = 16;
                subGameManager();
                break;
            case 26:
                NumOfPlace = 10;
                NumOfElements = 16;
                subGameManager();
                break;
            case 27:
                NumOfPlace = 10;
                NumOfElements = 16;
                subGameManager();
                break;
            case 28:
                NumOfPlace = 11;
                NumOfElements = 16;
                subGameManager();
                break;
            case 29:
                NumOfPlace = 11;
                NumOfElements = 16;
                subGameManager();
                break;
            case 30:
                NumOfPlace = 11;
                NumOfElements = 16;
                subGameManager();
                break;
            case 31:
                NumOfPlace = 11;
                NumOfElements = 16;
                subGameManager();
                break;
            case 32:
                NumOfPlace = 12;
                NumOfElements = 16;
                subGameManager();
                break;
            case 33:
                NumOfPlace = 12;
                NumOfElements = 16;
                subGameManager();
                break;
            case 34:
                NumOfPlace = 12;
                NumOfElements = 16;
                subGameManager();
                break;
            case 35:
                NumOfPlace = 12;
                NumOfElements = 16;
                subGameManager();
                break;
            case 36:
                NumOfPlace = 13;
                NumOfElements = 16;
                subGameManager();
                break;
            case 37:
                NumOfPlace = 13;
                NumOfElements = 16;
                subGameManager();
                break;
            case 38:
                NumOfPlace = 13;
                NumOfElements = 16;
                subGameManager();
                break;
            case 39:
                NumOfPlace = 13;
                NumOfElements = 16;
                subGameManager();
                break;
            case 40:
                NumOfPlace = 14;
                NumOfElements = 16;
                subGameManager();
                break;
            case 41:
                NumOfPlace = 14;
                NumOfElements = 16;
                subGameManager();
                break;
            case 42:
                NumOfPlace = 14;
                NumOfElements = 16;
                subGameManager();
                break;
            case 43:
                NumOfPlace = 14;
                NumOfElements = 16;
                subGameManager();
                break;
            case 44:
                NumOfPlace = 15;
                NumOfElements = 16;
                subGameManager();
                break;
            case 45:
                NumOfPlace = 15;
                NumOfElements = 16;
                subGameManager();
                break;
            case 46:
                NumOfPlace = 15;
                NumOfElements = 16;
                subGameManager();
                break;
            case 47:
                NumOfPlace = 15;
                NumOfElements = 16;
                subGameManager();
                break;
            case 48:
                NumOfPlace = 16;
                NumOfElements = 16;
                subGameManager();
                break;
            case 49:
                NumOfPlace = 16;
                NumOfElements = 16;
                subGameManager();
                break;
            case 50:
                NumOfPlace = 16;
                NumOfElements = 16;
                subGameManager();
                break;
            case 51:
                NumOfPlace = 16;
                NumOfElements = 16;
                subGameManager();
                break;
            default:
                NumOfPlace = 16;
                NumOfElements = 16;
                subGameManager();
                break;
        }
        ScheduleNextTick();
    }
    private void subGameManager(){
        switch(GameStatus) {
            case 0:
                // The status flips to 1 first, so the next tick counts down instead of building
                // another grid.
                GameStatus = 1;
                // For example, with 5 places, five random cells of the 16 get 1..5 and the rest
                // get 0.
                currentList = GetRandomList(NumOfElements, NumOfPlace);
                currentTaskToDo = 1;
                WaitForAnswer = 99;
                // DrawGrid reads currentList, so the list must be built before drawing.
                DrawGrid();
                break;
            case 1:
                // The count is shown before it is checked, so 0 is displayed on the final tick.
                countDownTxt.setText("" + WaitForAnswer);
                if(WaitForAnswer <=0){
                    BackToMain();
                }
                // This still runs on the timeout tick, leaving the value negative, but the loop
                // has stopped by then.
                WaitForAnswer--;
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View btn) {
        // Compares the tapped button's stored number with the expected one. The casts rely on
        // DrawGrid registering this listener only on MyButton instances.
        if(((MyButton)btn).getRndNumber()==currentTaskToDo){
            // The first correct tap covers every other numbered cell with a filled circle and no
            // text, so the player must tap the remaining numbers from memory.
            if(currentTaskToDo == 1) {
                HideAllButtons(1);
            }
            ((MyButton)btn).DrawCircle(false);
            ((MyButton)btn).Text("" + ((MyButton)btn).getRndNumber());
            currentTaskToDo++;
            // The round is complete once all NumOfPlace numbers are tapped. With 4 places, the
            // fourth correct tap raises currentTaskToDo to 5.
            if(currentTaskToDo > NumOfPlace){
                // The bonus truncates WaitForAnswer*1.3 to an int, so 50 ticks left adds 65.
                // Starting from level 0, GameLevel becomes 1 and the score becomes 1*50+65 = 115.
                GameScoreInt += (int)(WaitForAnswer*1.3);
                GameLevel++;
                GameScore = GameLevel*50+GameScoreInt;
                // Resetting to 0 makes the next tick build a fresh grid at the new level's size.
                GameStatus = 0;
                scoreTxt.setText("" + GameScore);
                levelTxt.setText(GetLevel());
            }

        }
        else{
            ((MyButton)btn).setRed();
            ((MyButton)btn).Text("" + currentTaskToDo);
            // A wrong tap still earns the remaining-time bonus before the game ends. The tapped
            // button has just been turned red and shows the number that was expected.
            GameScoreInt += (int)(WaitForAnswer*1.3);
            GameScore = GameLevel*50+GameScoreInt;
            BackToMain();
        }
    }

    private void DrawGrid(){
        // Any previous round's table is removed, so only one grid is shown at a time.
        LinearLayout tableLayout = findViewById(R.id.tableLayout);
        tableLayout.removeAllViews();
        // (int)Math.sqrt(16) is 4, which gives a 4x4 table. A non-square count would truncate, and
        // some entries of currentList would never get a button.
        Integer rows = (int)Math.sqrt(NumOfElements);
        Integer cols = rows;
        TableLayout myTable = new TableLayout(this);
        myTable.setLayoutParams(new TableLayout.LayoutParams( TableLayout.LayoutParams.MATCH_PARENT,  TableLayout.LayoutParams.MATCH_PARENT , Gravity.CENTER));
        myTable.setGravity(Gravity.CENTER);
        for (Integer i = 0; i < rows; i++) {
            TableRow myRow = new TableRow(this);
            myRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,  TableRow.LayoutParams.MATCH_PARENT, Gravity.CENTER));

            for (Integer j = 0; j < cols; j++) {
                MyButton myButton = new MyButton(this);
                // A weight of 1 makes the buttons in a row share its width equally.
                myButton.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,  TableRow.LayoutParams.MATCH_PARENT, 1));
                // A row-major index into currentList: row 2, column 3 gives 2*4+3 = 11. The same
                // index is stored as the tag.
                Integer myVal = i*cols+j;
                myButton.setTag(myVal);
                myButton.setRndNumber(currentList.get(myVal));
                myButton.Text(""+myButton.getRndNumber());
                myButton.setBackgroundColor(Color.TRANSPARENT);
                // Zero cells stay in the row as invisible views, so the grid keeps its shape and
                // those cells receive no taps.
                if(currentList.get(myVal) == 0)
                    myButton.setVisibility(View.INVISIBLE);
                myRow.addView(myButton);
                myButton.setOnClickListener(this);
            }
            myTable.addView(myRow);
        }
        myTable.setGravity(Gravity.CENTER);
        tableLayout.addView(myTable);
    }

    /**
     * Walks layout, then table, then rows, then buttons. It covers every numbered button except
     * the one holding shownNumber. Invisible zero cells are left alone.
     */
    private void HideAllButtons(int shownNumber){
        // Finds the container that DrawGrid filled. Only MyButton cells inside TableRows inside a
        // TableLayout are reached.
        LinearLayout mainLayout = findViewById(R.id.tableLayout);
        for(int i = 0; i<mainLayout.getChildCount();i++){
            View child = mainLayout.getChildAt(i);
            if (child instanceof TableLayout) {
                for(int j = 0; j<((TableLayout)child).getChildCount();j++){
                    View subchild = ((TableLayout)child).getChildAt(j);
                    if (subchild instanceof TableRow) {
                        for(int k = 0; k<((TableRow)subchild).getChildCount();k++){
                            View subsubchild = ((TableRow)subchild).getChildAt(k);
                            if (subsubchild instanceof MyButton) {
                                // Skips the button holding shownNumber and the invisible zero
                                // cells.
                                if(shownNumber != ((MyButton)subsubchild).getRndNumber()
                                        && ((MyButton)subsubchild).getRndNumber() != 0){
                                    ((MyButton)subsubchild).DrawCircle(true);
                                    ((MyButton)subsubchild).FillCircle(true);
                                    ((MyButton)subsubchild).Text("");
                                }

                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns TotNum entries, all 0 except TrueNum distinct random positions holding 1..TrueNum in
     * pick order. TrueNum must not exceed TotNum, or freePositions runs empty and get throws.
     */
    private ArrayList<Integer> GetRandomList(Integer TotNum, Integer TrueNum){
        ArrayList<Integer> freePositions = new ArrayList<Integer>();
        ArrayList<Integer> randomList = new ArrayList<Integer>();
        for (int i = 0 ; i < TotNum;i++){
            freePositions.add(i);
            randomList.add(0);
        }
        for (int j = 0 ; j < TrueNum;j++) {
            // Picks an index into the remaining free positions, from 0 to size-1.
            Integer random = (int)(Math.random() * freePositions.size());
            // Removing the chosen index from freePositions ensures no position is picked twice.
            randomList.set(freePositions.get(random),j+1);
            // The int cast selects remove by index. An Integer argument would call remove(Object)
            // and delete by value instead.
            freePositions.remove((int)random);
        }
        return randomList;
    }

    /**
     * Reached on a wrong tap, on timeout, or on resume after stop. Clearing enableStep first stops
     * the tick loop before the results are stored and the activity finishes.
     */
    private void BackToMain(){
        enableStep = false;
        Records.score = GameScore;
        Records.level = GetLevel();
        // Stores the round size, not GameLevel.
        Records.levelnum = NumOfPlace;
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // enableStep is false here only after onStop or BackToMain, so returning to a stopped game
        // ends it instead of resuming. On first launch, onCreate has already set it true.
        if(!enableStep)
        {
            BackToMain();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client connects before the view action starts. onStop ends the action before
        // disconnecting.
        client.connect();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Game Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.game.fpwing.memorygame/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops ticking while the activity is not visible, so that onResume ends the game on
        // return.
        enableStep = false;

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Game Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.game.fpwing.memorygame/http/host/path")
        );
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }
}
