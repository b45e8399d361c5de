/*
 * Robolectric tests with native graphics that paint one red background span onto a bitmap with
 * BackgroundSpanPainter, then sample pixels. paint lays the text out at a fixed width, registers
 * the span with the painter and draws. painted reads the pixel at an x on the vertical middle of a
 * line, and at gives the x of a character offset. Each check therefore asks whether a point just
 * inside or just outside the span is red.
 */
package app.span.draw;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.view.View;

import com.yandex.div.core.view2.divs.DivBackgroundSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ba.i_2;
import ib.d_2;
import lb.d7_2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundSpanPainterTest {

    Layout layout;
    Bitmap bitmap;

    /** Lays the text out 200 px wide and paints a red background span from start to end. */
    void paint(String text, int start, int end) {
        i_2 view = new i_2(RuntimeEnvironment.getApplication());
        SpannableString spanned = new SpannableString(text);
        // The span colour must stay Color.RED, because painted tests pixels for exactly that
        // value.
        DivBackgroundSpan span = new DivBackgroundSpan(new d7_2(Color.RED), null);
        spanned.setSpan(span, start, end, 0);
        view.setText(spanned);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 200, view.getMeasuredHeight());
        layout = view.getLayout();
        bitmap = Bitmap.createBitmap(200, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        BackgroundSpanPainter painter = new BackgroundSpanPainter(view, new d_2());
        painter.spans.add(span);
        // drawSpans gets the same spanned text and layout that the view measured, so the span's
        // offsets map onto the lines that were laid out.
        painter.drawSpans(new Canvas(bitmap), spanned, layout);
    }

    boolean painted(float x, int line) {
        // Sampling halfway between the line's top and bottom keeps the point inside that line's
        // band and away from its neighbours.
        return bitmap.getPixel((int) x, (layout.getLineTop(line) + layout.getLineBottom(line)) / 2) == Color.RED;
    }

    float at(int offset) {
        return layout.getPrimaryHorizontal(offset);
    }

    @Test
    public void aSpanOnOneLinePaintsBetweenItsOffsetsOnly() {
        paint("one two three four five six seven eight nine ten eleven twelve", 4, 7);
        assertEquals(true, painted((at(4) + at(7)) / 2, 0));
        // Points 3 px outside either end must stay unpainted, so the span may not spill past its
        // offsets; the last check makes sure the next line stays clear.
        assertEquals(false, painted(at(4) - 3, 0));
        assertEquals(false, painted(at(7) + 3, 0));
        assertEquals(false, painted((at(4) + at(7)) / 2, 1));
    }

    @Test
    public void aSpanOverThreeLinesPaintsFromItsStartToItsEnd() {
        String text = "one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen";
        // The first paint only lays the text out, so that getLineStart(2) can put the end three
        // characters into the third line; the second paint draws the span that is checked.
        paint(text, 4, 5);
        int end = layout.getLineStart(2) + 3;
        paint(text, 4, end);
        assertEquals(true, layout.getLineCount() > 2);
        assertEquals(false, painted(at(4) - 3, 0));
        assertEquals(true, painted(at(4) + 3, 0));
        // Points 2 px in from each line edge show that the first line is painted out to its right
        // end and the middle line across its full width.
        assertEquals(true, painted(layout.getLineRight(0) - 2, 0));
        assertEquals(true, painted(layout.getLineLeft(1) + 2, 1));
        assertEquals(true, painted(layout.getLineRight(1) - 2, 1));
        assertEquals(true, painted(layout.getLineLeft(2) + 2, 2));
        assertEquals(false, painted(at(end) + 3, 2));
    }

    @Test
    public void aRightToLeftSpanPaintsBetweenItsOffsets() {
        // The text runs right to left, so offset 1 lies to the right of offset 4; the first
        // assertion checks this before the samples rely on it, and the outside points sit right of
        // 1 and left of 4.
        paint("\u05e9\u05dc\u05d5\u05dd \u05e2\u05d5\u05dc\u05dd", 1, 4);
        assertEquals(true, at(1) > at(4));
        assertEquals(true, painted((at(1) + at(4)) / 2, 0));
        assertEquals(false, painted(at(1) + 3, 0));
        assertEquals(false, painted(at(4) - 3, 0));
    }
}
