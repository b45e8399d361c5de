package com.applovin.exoplayer2;

import android.os.Bundle;

/**
 * Stub of a bundleable player value, the playback speed, restored from key "0" (1 if absent).
 */
public final class p_2 implements g_2 {

    public final float a;

    public p_2(float speed) {
        a = speed;
    }

    public static p_2 b(Bundle bundle) {
        // Pitch is ignored, unlike ExoPlayer's PlaybackParameters.
        return new p_2(bundle.getFloat("0", 1f));
    }
}
