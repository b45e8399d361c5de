package com.applovin.exoplayer2.l;

import android.util.Log;

/**
 * Stub of the player's log: warnings go to Android's log.
 */
public final class q_2 {

    public static void c(String tag, String message) {
        Log.w(tag, message);
    }
}
