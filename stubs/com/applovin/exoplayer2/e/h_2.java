package com.applovin.exoplayer2.e;

/**
 * Stub of the player's extractor type: what an extractors factory makes. Its reading methods are
 * not called here.
 */
public interface h_2 {
}
