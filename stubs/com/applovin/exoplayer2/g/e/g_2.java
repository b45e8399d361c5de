package com.applovin.exoplayer2.g.e;

/**
 * Stub of the ID3 decoder's types: only its frame rule.
 */
public final class g_2 {

    /** Whether an ID3 frame, by major version and id characters, is decoded. */
    public interface a_2 {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
