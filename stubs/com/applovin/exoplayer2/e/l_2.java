package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

/**
 * Stub of the player's extractors factory: the extractors for a media Uri and its response
 * headers, or for any media.
 */
public interface l_2 {

    h_2[] createExtractors(Uri uri, Map map);

    h_2[] createExtractors();
}
