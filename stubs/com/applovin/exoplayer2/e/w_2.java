package com.applovin.exoplayer2.e;

/**
 * Stub of a seek point: a time in microseconds and the byte position to read from for it.
 */
public final class w_2 {

    public final long b;
    public final long c;

    public w_2(long timeUs, long position) {
        b = timeUs;
        c = position;
    }
}
