/*
 * Draws an image button as a square with an optional outlined or filled rectangle and centred
 * text, both in one shared colour. Callers change the text, the rectangle flags and the colour
 * through setters, and each of these calls invalidate so onDraw repaints with the new state.
 * setRndNumber only stores a value for getRndNumber and does not trigger a redraw.
 */
package com.game.fpwing.memorygame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class MyButton extends ImageButton {
    private Paint paint = new Paint();
    private Paint textPaint = new Paint();

    private String text = "";
    private boolean fillcircle = false;
    private boolean drawcircle = false;
    /**
     * Holds -1 until setRndNumber is called.
     */
    private Integer rndnumber = -1;

    private float sizeborder = 0.0F;

    public MyButton(Context ctx) {
        super(ctx);
        paint.setColor(Color.GRAY);
        textPaint.setColor(Color.GRAY);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        textPaint.setColor(Color.GRAY);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(Color.GRAY);
        textPaint.setColor(Color.GRAY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both dimensions makes the height follow the width, which
        // yields a square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void Text(String _text) {
        this.text = _text;
        invalidate();
    }

    public void DrawCircle(boolean _drawcircle) {
        this.drawcircle = _drawcircle;
        invalidate();
    }

    public void FillCircle(boolean _fillcircle) {
        this.fillcircle = _fillcircle;
        invalidate();
    }

    public void setRndNumber(Integer _rndnumber) {
        this.rndnumber = _rndnumber;
    }

    public Integer getRndNumber() {
        return this.rndnumber;
    }

    public void setRed() {
        paint.setColor(Color.rgb(255, 36, 0));
        textPaint.setColor(Color.rgb(255, 36, 0));
        invalidate();
    }

    public void setGreen() {
        paint.setColor(Color.rgb(3, 255, 45));
        textPaint.setColor(Color.rgb(3, 255, 45));
        invalidate();
    }

    public void setGrey() {
        paint.setColor(Color.GRAY);
        textPaint.setColor(Color.GRAY);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(15);
        // The style is reset to FILL on every draw, so the STROKE set for an outline does not
        // carry over into the next frame.
        paint.setStyle(Paint.Style.FILL);
        final int width = getWidth();

        if (drawcircle) {
            if (fillcircle) {
                // Integer division: a width of 100 gives a border of 10 and a rectangle from 10 to
                // 80 on both axes, and a width of 95 gives 9.
                sizeborder = width/10;
                canvas.drawRect(sizeborder, sizeborder, width-(sizeborder*2), width-(sizeborder*2), paint);
            } else {
                // With STROKE style, the 15-pixel stroke width draws only an outline.
                paint.setStyle(Paint.Style.STROKE);
                sizeborder = width/10;
                canvas.drawRect(sizeborder, sizeborder, width-(sizeborder*2), width-(sizeborder*2), paint);
            }
        }

        // The text size is a third of the width.
        textPaint.setTextSize(getWidth()/3);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // With CENTER alignment, x is the horizontal middle; the baseline sits half the measured
        // text width below the vertical middle.
        canvas.drawText(text, width / 2, width / 2 + textPaint.measureText(text) / 2, textPaint);


    }
}
