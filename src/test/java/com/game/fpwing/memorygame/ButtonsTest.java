/*
 * Renders MyButton and CanvasButton into 100-by-100 bitmaps and checks chosen pixels after each
 * change of drawing mode. Robolectric's native graphics mode makes the drawing really rasterised,
 * so the pixel reads are meaningful. Each test reuses one button and toggles DrawCircle,
 * FillCircle, the colour setters and Text between renders. Later checks therefore depend on the
 * state left by earlier steps.
 */
package com.game.fpwing.memorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonsTest {

    /**
     * Sets the background to transparent so that only what the button paints shows. It lays the
     * button out at 100 by 100 and draws it onto a fresh ARGB bitmap, so any pixel it leaves
     * untouched reads as Color.TRANSPARENT.
     */
    private static Bitmap draw(View button) {
        button.setBackgroundColor(Color.TRANSPARENT);
        button.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Counts only pixels exactly equal to the colour across the whole bitmap. Antialiased edge
     * pixels with blended values are missed, so the text checks compare counts rather than shapes.
     */
    private static int painted(Bitmap bitmap, int color) {
        int count = 0;
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                if (bitmap.getPixel(x, y) == color) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void myButtonDrawsItsBlockFrameTextAndStateColours() {
        MyButton button = new MyButton(RuntimeEnvironment.getApplication());
        button.DrawCircle(true);
        button.FillCircle(true);
        button.setRed();
        Bitmap block = draw(button);
        int red = Color.rgb(255, 36, 0);
        // A filled red block covers (10,10) through (79,79), while (5,5) and (85,85) stay clear,
        // so the block is inset from the view's edges.
        assertEquals(red, block.getPixel(10, 10));
        assertEquals(red, block.getPixel(79, 79));
        assertEquals(Color.TRANSPARENT, block.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, block.getPixel(85, 85));

        button.FillCircle(false);
        button.setGreen();
        Bitmap frame = draw(button);
        // With fill off, only the frame is drawn: a point on its left side near x 10 is green and
        // the centre stays clear.
        assertEquals(Color.rgb(3, 255, 45), frame.getPixel(10, 45));
        assertEquals(Color.TRANSPARENT, frame.getPixel(45, 45));

        button.DrawCircle(false);
        button.setGrey();
        button.Text("7");
        // More than 20 exactly grey pixels show that the digit was drawn with no block or frame.
        assertTrue(painted(draw(button), Color.GRAY) > 20);
    }

    @Test
    public void canvasButtonDrawsItsCircleAndText() {
        CanvasButton button = new CanvasButton(RuntimeEnvironment.getApplication());
        button.DrawCircle(true);
        button.setRed();
        // (50,25) lies above the centre and reads red.
        assertEquals(Color.rgb(255, 36, 0), draw(button).getPixel(50, 25));

        button.DrawCircle(false);
        button.setGreen();
        Bitmap outline = draw(button);
        // With DrawCircle off only a ring is drawn: (50,17) on the ring is green and (50,35)
        // inside it is clear.
        assertEquals(Color.rgb(3, 255, 45), outline.getPixel(50, 17));
        assertEquals(Color.TRANSPARENT, outline.getPixel(50, 35));

        button.setGrey();
        int ring = painted(draw(button), Color.GRAY);
        button.Text("3");
        // The ring is grey too, so the text is detected as grey pixels beyond the ring-only count.
        assertTrue(painted(draw(button), Color.GRAY) > ring);
    }
}
