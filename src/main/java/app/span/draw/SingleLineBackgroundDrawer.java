/*
 * Draws the background of a span that stays inside one line as a single piece. The piece spans
 * firstLine's text height and is passed with e_2's g radii to e_2.a; lastLine is ignored.
 */
package app.span.draw;

import android.graphics.Canvas;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.View;

import lb.b7_2;
import lb.d7_2;

import ib.d_2;

import kotlin.jvm.internal.Intrinsics;

import i9.e_2;

public final class SingleLineBackgroundDrawer extends BackgroundDrawer {
    public final View view;
    public final d_2 resolver;

    public SingleLineBackgroundDrawer(View view, d_2 resolver) {
        super();
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        this.view = view;
        this.resolver = resolver;
    }

    @Override
    public void drawLine(Canvas canvas, Layout layout, int firstLine, int lastLine, int startX, int endX, d7_2 backgroundStyle, b7_2 cornerStyle) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        int textLineTop = getTextLineTop(layout, firstLine);
        int textLineBottom = getTextLineBottom(layout, firstLine);
        // min and max put the edges in order whatever the text direction: for startX 120 and endX
        // 40 in right-to-left text, the piece runs from 40 to 120.
        int left = Math.min(startX, endX);
        int right = Math.max(startX, endX);

        DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "view.resources.displayMetrics");

        e_2 spanPathPainter = new e_2(
                displayMetrics,
                backgroundStyle,
                cornerStyle,
                canvas,
                resolver
        );

        spanPathPainter.a(
                (float[]) spanPathPainter.g,
                left,
                textLineTop,
                right,
                textLineBottom
        );
    }
}
