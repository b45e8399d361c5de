/*
 * Supplies the multi-line drawer for the Lazy in BackgroundSpanPainter. invoke builds a
 * MultiLineBackgroundDrawer from the owner's view and resolver, and the Lazy calls it at most
 * once.
 */
package app.span.draw;

import android.view.View;

import ib.d_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MultiLineDrawerFactory extends Lambda implements Function0 {

    public final BackgroundSpanPainter owner;

    public MultiLineDrawerFactory(final BackgroundSpanPainter owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        final View view = owner.view;
        final d_2 resolver = owner.resolver;
        return new MultiLineBackgroundDrawer(view, resolver);
    }
}
