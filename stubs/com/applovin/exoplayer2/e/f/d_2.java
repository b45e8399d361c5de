package com.applovin.exoplayer2.e.f;

/**
 * Plain stand-in for the bundled player's MP3 extractor, which is not rebuilt: it gives itself as
 * the one extractor, and says which ID3 frames an MP3 file keeps.
 */
public final class d_2 implements com.applovin.exoplayer2.e.h_2 {

    public static com.applovin.exoplayer2.e.h_2[] e() {
        // Each call gives a new one-element array holding a new extractor.
        return new com.applovin.exoplayer2.e.h_2[] {new d_2()};
    }

    /**
     * Keeps the comment frames (COMM, COM in ID3 v2.2) and the MPEG location lookup table frames
     * (MLLT, MLL in v2.2), whose ids have three characters in v2.2 and four after it.
     */
    public static boolean f(int majorVersion, int id0, int id1, int id2, int id3) {
        boolean fourthMatches = majorVersion == 2;
        if (id0 == 'C' && id1 == 'O' && id2 == 'M') {
            return fourthMatches || id3 == 'M';
        }
        if (id0 == 'M' && id1 == 'L' && id2 == 'L') {
            return fourthMatches || id3 == 'T';
        }
        return false;
    }
}
