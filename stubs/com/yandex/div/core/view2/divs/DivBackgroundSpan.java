package com.yandex.div.core.view2.divs;

import lb.b7_2;
import lb.d7_2;

/**
 * Stub of the span that marks a text range whose background BackgroundSpanPainter draws.
 */
public final class DivBackgroundSpan {

    /** The background, or null for none. */
    public final d7_2 c;

    /** The border (corners and stroke), or null for none. */
    public final b7_2 d;

    public DivBackgroundSpan(d7_2 background, b7_2 border) {
        c = background;
        d = border;
    }
}
