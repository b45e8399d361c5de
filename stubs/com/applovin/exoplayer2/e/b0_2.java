package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

/**
 * Stub of the factory's default for a Uri: the Uri and headers don't narrow the extractors.
 */
public final class b0_2 {

    public static h_2[] a(l_2 factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}
