/*
 * Paints background spans under laid-out text. drawSpans maps each DivBackgroundSpan in spans to
 * its first and last lines and to the x positions of its start and end offsets in the Layout, then
 * hands these to a drawer. A span inside one line goes to the single-line drawer and a span
 * crossing lines goes to the multi-line drawer. Each drawer is built lazily by its factory the
 * first time it is needed and is reused on later draws.
 */
package app.span.draw;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;

import com.yandex.div.core.view2.divs.DivBackgroundSpan;

import ba.i_2;

import ib.d_2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundSpanPainter {

    public final View view;

    public final d_2 resolver;

    /**
     * Read on every drawSpans call; an empty list draws nothing.
     */
    public final ArrayList<DivBackgroundSpan> spans;

    public final Lazy singleLineDrawer;

    public final Lazy multiLineDrawer;

    public BackgroundSpanPainter(final i_2 view, final d_2 resolver) {
        super();
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        this.view = view;
        this.resolver = resolver;
        spans = new ArrayList<>();
        singleLineDrawer = LazyKt.lazy(new SingleLineDrawerFactory(this));
        multiLineDrawer = LazyKt.lazy(new MultiLineDrawerFactory(this));
    }

    public final void drawSpans(final Canvas canvas, final Spanned text, final Layout layout) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(text, "text");
        final Iterator iterator = spans.iterator();
        while (iterator.hasNext()) {
            final DivBackgroundSpan divBackgroundSpan = (DivBackgroundSpan)iterator.next();
            final int spanStart = text.getSpanStart(divBackgroundSpan);
            final int spanEnd = text.getSpanEnd(divBackgroundSpan);
            final int lineForOffset = layout.getLineForOffset(spanStart);
            final int lineForOffset2 = layout.getLineForOffset(spanEnd);
            // getPrimaryHorizontal gives the x of each offset, truncated to int; in right-to-left
            // text startX can be greater than endX.
            final int startX = (int)layout.getPrimaryHorizontal(spanStart);
            final int endX = (int)layout.getPrimaryHorizontal(spanEnd);
            final BackgroundDrawer backgroundDrawer = (BackgroundDrawer)((lineForOffset == lineForOffset2) ? singleLineDrawer.getValue() : multiLineDrawer.getValue());
            backgroundDrawer.drawLine(canvas, layout, lineForOffset, lineForOffset2, startX, endX, divBackgroundSpan.c, divBackgroundSpan.d);
        }
    }
}
