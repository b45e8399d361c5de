package com.applovin.exoplayer2.m;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

/**
 * Stub of a bundleable video value, the colour space, restored from key "0" (-1 if absent).
 */
public final class b_2 implements g_2 {

    public final int a;

    public b_2(int colorSpace) {
        a = colorSpace;
    }

    public static b_2 b(Bundle bundle) {
        // Reads only the colour space, unlike ExoPlayer's ColorInfo.
        return new b_2(bundle.getInt("0", -1));
    }
}
