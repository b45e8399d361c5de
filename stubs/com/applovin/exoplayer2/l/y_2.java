package com.applovin.exoplayer2.l;

/**
 * Stub of the player's byte reader: reads big-endian values from its array and moves past them.
 */
public final class y_2 {

    public final byte[] data;
    public int position;

    public y_2(byte[] data) {
        this.data = data;
    }

    /** Skips bytes. */
    public void e(int count) {
        // Moves without any bounds check, unlike ExoPlayer's ParsableByteArray, which rejects a
        // position past its limit.
        position += count;
    }

    /** An unsigned byte. */
    public int h() {
        return data[position++] & 0xFF;
    }

    /** An unsigned 16-bit value. */
    public int i() {
        return (h() << 8) | h();
    }

    /** An unsigned 24-bit value. */
    public int m() {
        return (i() << 8) | h();
    }

    /** A signed 32-bit value. */
    public int q() {
        return (i() << 16) | i();
    }

    /** An unsigned 32-bit value. */
    public long o() {
        return q() & 0xFFFFFFFFL;
    }

    /** An unsigned 32-bit value that must fit in an int. */
    public int w() {
        int value = q();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }
}
