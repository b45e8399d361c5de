package com.applovin.exoplayer2.e;

/**
 * Stub of the player's seek map: where to seek for a time, whether seeking works, the duration.
 */
public interface v_2 {

    a_2 a(long timeUs);

    boolean a();

    long b();

    /** The seek points for a time: the one at or before it and, where it differs, the next one. */
    final class a_2 {

        public final w_2 a;
        public final w_2 b;

        public a_2(w_2 point) {
            this(point, point);
        }

        /**
         * Null points pass unchecked, unlike ExoPlayer's SeekPoints, which rejects them.
         */
        public a_2(w_2 first, w_2 second) {
            a = first;
            b = second;
        }
    }
}
