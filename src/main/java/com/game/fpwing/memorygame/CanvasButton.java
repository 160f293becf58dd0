/*
 * A square ImageButton that draws a gray, red or green circle, filled or outlined, with centred
 * text on top. It also holds an Integer that callers set and read back. Each setter except
 * setRndNumber stores its value and calls invalidate, so onDraw repaints with the new state.
 */
package com.game.fpwing.memorygame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class CanvasButton extends ImageButton {
    /**
     * Paints the circle. Its style is switched between fill and stroke on each draw.
     */
    private Paint paint = new Paint();
    private Paint textPaint = new Paint();
    private String text = "";
    /**
     * True draws a filled circle. False draws an outline ring.
     */
    private boolean drawcircle = false;
    /**
     * Stays -1 until setRndNumber stores a value. onDraw never reads it.
     */
    private Integer rndnumber = -1;
    public CanvasButton(Context context) {
        super(context);
        paint.setColor(Color.GRAY);
        textPaint.setColor(Color.GRAY);
    }

    public CanvasButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        textPaint.setColor(Color.GRAY);
    }

    public CanvasButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(Color.GRAY);
        textPaint.setColor(Color.GRAY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec); // make it square based on the width only
    }

    public void Text(String _text){
        text = _text;
        invalidate();
    }

    public void DrawCircle(boolean _drawcircle){
        drawcircle = _drawcircle;
        invalidate();
    }
    /**
     * Unlike the other setters, this does not invalidate, because the number is not drawn.
     */
    public void setRndNumber(Integer _rndnumber){
        rndnumber = _rndnumber;
    }

    public Integer getRndNumber(){
        return rndnumber;
    }

    public void setRed(){
        paint.setColor(Color.rgb(255, 36, 0));
        textPaint.setColor(Color.rgb(255, 36, 0));
        invalidate();
    }

    public void setGreen(){
        paint.setColor(Color.rgb(3, 255, 45));
        textPaint.setColor(Color.rgb(3, 255, 45));
        invalidate();
    }

    public void setGrey(){
        paint.setColor(Color.GRAY);
        textPaint.setColor(Color.GRAY);
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(15);
        // Reset to FILL on every draw because the outline branch leaves the paint in STROKE style.
        paint.setStyle(Paint.Style.FILL);
        int width = getWidth();
        int height = getHeight();
        // The radius is a third of the height. For example, a 300 px button gets a 100 px circle
        // centred at (150, 150). The 15 px stroke width only shows in outline mode.
        if(drawcircle)
            canvas.drawCircle( width/2, height/2, height/3, paint);
        else {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(width/2, height/2, height/3, paint);
        }
        // The text size is a third of the width, and Align.CENTER centres it horizontally. The
        // baseline sits below the centre by half the measured text width.
        textPaint.setTextSize(getWidth() / 3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, width/2, width/2 + textPaint.measureText(text)/2, textPaint);
    }
}
