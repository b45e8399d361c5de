package com.applovin.exoplayer2.b;

/**
 * Stub of the MPEG audio helpers: only the header values that the seekers read.
 */
public final class r_2 {

    /** A decoded MPEG audio frame header. */
    public static final class a_2 {

        /** The frame size in bytes. */
        public int c;

        /** The sample rate in Hz. */
        public int d;

        /** The number of samples in a frame. */
        public int g;
    }
}
