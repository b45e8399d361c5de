package com.applovin.exoplayer2.e.f;

import com.applovin.exoplayer2.e.v_2;

/**
 * Stub of the MP3 seeker: a seek map that also gives the end of the audio data, c(), and the time
 * of a byte position, c(position).
 */
interface e_2 extends v_2 {

    long c();

    long c(long position);
}
