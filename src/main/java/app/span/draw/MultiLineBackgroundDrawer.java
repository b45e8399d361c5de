/*
 * Draws the background of a span that covers several lines as a chain of per-line pieces, each
 * passed with its own radii array to e_2.a. The first piece runs from startX to the paragraph's
 * trailing edge. Lines strictly between run across their whole text, and the last piece ends at
 * endX. Indexes 0, 1, 6 and 7 of e_2's g radii go to the first piece and indexes 2 to 5 go to the
 * last piece; the middle pieces get all-zero arrays.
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

public final class MultiLineBackgroundDrawer extends BackgroundDrawer {
    public final View view;
    public final d_2 resolver;

    public MultiLineBackgroundDrawer(View view, d_2 resolver) {
        super();
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        this.view = view;
        this.resolver = resolver;
    }

    @Override
    public void drawLine(Canvas canvas, Layout layout, int firstLine, int lastLine, int startX, int endX, d7_2 backgroundStyle, b7_2 cornerStyle) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        // In a right-to-left paragraph (direction -1) the span runs leftward, so the first piece
        // ends at the line's left edge; otherwise it ends at the right edge.
        int firstLineEnd = layout.getParagraphDirection(firstLine) == -1
                ? (int) layout.getLineLeft(firstLine)
                : (int) layout.getLineRight(firstLine);
        int textLineBottom = getTextLineBottom(layout, firstLine);
        int textLineTop = getTextLineTop(layout, firstLine);

        DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "view.resources.displayMetrics");

        e_2 spanPathPainter = new e_2(displayMetrics, backgroundStyle, cornerStyle, canvas, resolver);
        // When this is null, both edge arrays stay all zeros, because new float arrays start
        // zero-filled.
        float[] cornerRadii = (float[]) spanPathPainter.g;
        // The first line keeps only the radii of its start corners
        float[] firstLineRadii = new float[8];
        if (cornerRadii != null) {
            firstLineRadii[0] = cornerRadii[0];
            firstLineRadii[1] = cornerRadii[1];
            firstLineRadii[2] = 0.0f;
            firstLineRadii[3] = 0.0f;
            firstLineRadii[4] = 0.0f;
            firstLineRadii[5] = 0.0f;
            firstLineRadii[6] = cornerRadii[6];
            firstLineRadii[7] = cornerRadii[7];
        }
        spanPathPainter.a(
                firstLineRadii,
                (startX),
                (textLineTop),
                (firstLineEnd),
                (textLineBottom)
        );

        // Runs only when at least one line lies between firstLine and lastLine; for a span over
        // exactly two lines it is skipped.
        for (int lineIndex = firstLine + 1; lineIndex < lastLine; lineIndex++) {
            int lineTop = getTextLineTop(layout, lineIndex);
            int lineBottom = getTextLineBottom(layout, lineIndex);
            int lineLeft = (int) layout.getLineLeft(lineIndex);
            int lineRight = (int) layout.getLineRight(lineIndex);
            spanPathPainter.a(new float[8], lineLeft, lineTop, lineRight, lineBottom);
        }

        // Mirrors the choice above, using firstLine's direction and bounds: the last piece begins
        // at the right edge for direction -1 and at the left edge otherwise.
        int lastLineStart = layout.getParagraphDirection(firstLine) == -1
                ? (int) layout.getLineRight(firstLine)
                : (int) layout.getLineLeft(firstLine);
        int lastLineBottom = getTextLineBottom(layout, lastLine);
        int lastLineTop = getTextLineTop(layout, lastLine);

        // The last line keeps only the radii of its end corners
        float[] lastLineRadii = new float[8];
        if (cornerRadii != null) {
            lastLineRadii[0] = 0.0f;
            lastLineRadii[1] = 0.0f;
            lastLineRadii[2] = cornerRadii[2];
            lastLineRadii[3] = cornerRadii[3];
            lastLineRadii[4] = cornerRadii[4];
            lastLineRadii[5] = cornerRadii[5];
            lastLineRadii[6] = 0.0f;
            lastLineRadii[7] = 0.0f;
        }
        spanPathPainter.a(
                lastLineRadii,
                (lastLineStart),
                (lastLineTop),
                (endX),
                (lastLineBottom)
        );
    }
}
