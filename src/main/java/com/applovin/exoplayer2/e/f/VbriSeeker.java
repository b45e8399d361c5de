/*
 * Builds a seek table from an MP3 VBRI header frame and answers time-to-position and
 * position-to-time lookups from it. The static factory reads the frame count, entry count, scale
 * and entry size, then walks the entries, summing scaled segment sizes into byte offsets. Each
 * entry pairs an evenly spaced timestamp with the offset reached before its segment. The instance
 * only reads the finished arrays, and the final offset becomes the end of the data.
 */
package com.applovin.exoplayer2.e.f;

import com.applovin.exoplayer2.b.r_2;
import com.applovin.exoplayer2.e.v_2;
import com.applovin.exoplayer2.e.w_2;
import com.applovin.exoplayer2.l.ai;
import com.applovin.exoplayer2.l.q_2;
import com.applovin.exoplayer2.l.y_2;

final class VbriSeeker implements e_2 {
  private final long durationUs;
  private final long[] positions;
  private final long[] timesUs;
  private final long dataEndPosition;

  private VbriSeeker(long[] timesUs, long[] positions, long durationUs, long dataEndPosition) {
    this.timesUs = timesUs;
    this.positions = positions;
    this.durationUs = durationUs;
    this.dataEndPosition = dataEndPosition;
  }

  /**
   * Returns null when the frame count is not positive or the entry size is not 1 to 4, so callers
   * must handle a missing seeker.
   */
  public static VbriSeeker a(
      long inputLength, long position, r_2.a_2 header, y_2 frame) {
    // The reads below consume the frame in a fixed order, so reordering them shifts every later
    // field.
    frame.e(10);
    int numFrames = frame.q();
    if (numFrames <= 0) {
      return null;
    }
    int sampleRate = header.d;
    // Passes the frame count, a multiplier of one million times the samples per frame (1152 at
    // 32000 Hz or above, 576 below) and the sample rate as denominator.
    long durationUs =
        ai.d(
            numFrames,
            /* multiplier= */ 1000000L * (sampleRate >= 32000 ? 1152 : 576),
            /* denominator= */ sampleRate);
    int numEntries = frame.i();
    int scale = frame.i();
    int entrySize = frame.i();
    frame.e(2);

    // No seek position lies before the end of the VBRI frame.
    long minPosition = position + header.c;

    long[] timesUs = new long[numEntries];
    long[] positions = new long[numEntries];
    for (int i = 0; i < timesUs.length; i++) {
      // Timestamps are evenly spaced regardless of segment sizes; for example, with 10,000,000 us
      // and 100 entries, entry 3 gets 300,000 us.
      timesUs[i] = (i * durationUs) / numEntries;
      // The offset is stored before this entry's segment is added. With position 1000 and header
      // size 400, an early entry is raised to 1400.
      positions[i] = Math.max(position, minPosition);
      int segmentSize;
      switch (entrySize) {
        case 1:
          segmentSize = frame.h();
          break;
        case 2:
          segmentSize = frame.i();
          break;
        case 3:
          segmentSize = frame.m();
          break;
        case 4:
          segmentSize = frame.w();
          break;
        default:
          return null;
      }
      // After the loop, position holds the byte just past the last segment, which becomes the data
      // end.
      position += segmentSize * scale;
    }
    // A length of -1 skips this check, and a mismatch is only logged, so the seeker is still
    // built.
    if (inputLength != -1 && inputLength != position) {
      q_2.c("VbriSeeker", "VBRI data size mismatch: " + inputLength + ", " + position);
    }

    return new VbriSeeker(timesUs, positions, durationUs, position);
  }

  @Override
  public long c() {
    return dataEndPosition;
  }

  @Override
  public long c(long position) {
    // No interpolation: any position maps to the time of whichever entry ai.a selects from the
    // offsets.
    return timesUs[ai.a(positions, position, true, true)];
  }

  @Override
  public v_2.a_2 a(long timeUs) {
    int index = ai.a(timesUs, timeUs, true, true);
    w_2 seekPoint = new w_2(timesUs[index], positions[index]);
    // A second seek point is added only when the chosen entry lies before the target and is not
    // the last one. At 250,000 us with entries at 200,000 and 300,000, both points are returned.
    if (seekPoint.b >= timeUs || index == timesUs.length - 1) {
      return new v_2.a_2(seekPoint);
    } else {
      w_2 nextSeekPoint = new w_2(timesUs[index + 1], positions[index + 1]);
      return new v_2.a_2(seekPoint, nextSeekPoint);
    }
  }

  @Override
  public boolean a() {
    return true;
  }

  @Override
  public long b() {
    return durationUs;
  }
}
