package com.applovin.exoplayer2;

/**
 * Stub of the player's bundleable type: a value that can be restored from a Bundle by its creator.
 */
public interface g_2 {

    interface a_2 {
        g_2 fromBundle(android.os.Bundle bundle);
    }
}
