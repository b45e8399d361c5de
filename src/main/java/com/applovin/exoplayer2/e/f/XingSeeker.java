/*
 * Builds a seeker from an MP3 Xing header, deriving duration from the total frame count and, when
 * present, using a 100-entry table of contents to map between time and byte position. Each table
 * entry is a byte offset on a 0 to 256 scale for one percent of the duration. Time-to-position and
 * position-to-time both interpolate linearly between neighbouring entries, using 256 past the last
 * one. Without the table, seeking falls back to the first byte after the header frame.
 */
package com.applovin.exoplayer2.e.f;

import com.applovin.exoplayer2.b.r_2;
import com.applovin.exoplayer2.e.v_2;
import com.applovin.exoplayer2.e.w_2;
import com.applovin.exoplayer2.l.ai;
import com.applovin.exoplayer2.l.q_2;
import com.applovin.exoplayer2.l.y_2;

final class XingSeeker implements e_2 {
  private final int frameSize;
  private final long dataEndPosition;
  private final long dataStartPosition;
  private final long durationUs;
  private final long[] tableOfContents;
  private final long dataSize;

  private XingSeeker(
      long dataStartPosition,
      int frameSize,
      long durationUs,
      long dataSize,
      long[] tableOfContents) {
    this.dataStartPosition = dataStartPosition;
    this.frameSize = frameSize;
    this.durationUs = durationUs;
    this.tableOfContents = tableOfContents;
    this.dataSize = dataSize;
    // An unknown data size (-1) leaves the end position unknown as well.
    dataEndPosition = dataSize != -1L ? dataStartPosition + dataSize : -1L;
  }

  private XingSeeker(long dataStartPosition, int frameSize, long durationUs) {
    this(dataStartPosition, frameSize, durationUs, -1L, null);
  }

  /**
   * Returns an {@link XingSeeker} for seeking in the stream, if required information is present.
   * Else returns null.
   */
  public static XingSeeker a(
      long inputLength, long position, r_2.a_2 mpegAudioHeader, y_2 frame) {
    int samplesPerFrame = mpegAudioHeader.g;
    int sampleRate = mpegAudioHeader.d;

    int flags = frame.q();
    if ((flags & 0x01) != 0x01) {
      // If the flags don't include total frame count, we ignore the file.
      return null;
    }
    int frameCount = frame.w();
    if (frameCount == 0) {
      return null;
    }
    // Duration is frame count times samples per frame times one million over the sample rate, e.g.
    // 1000 frames of 1152 samples at 44100 Hz is about 26,122,449 us.
    long durationUs =
        ai.d(
            frameCount,
            /* multiplier= */ samplesPerFrame * 1_000_000L,
            /* denominator= */ sampleRate);

    if ((flags & 0x06) != 0x06) {
      // Without data size and table of contents the stream is not seekable.
      return new XingSeeker(position, mpegAudioHeader.c, durationUs);
    }
    long dataSize = frame.o();

    // Each entry is one percent of the duration; its value scales the data size by entry/256.
    long[] tableOfContents = new long[100];
    for (int i = 0; i < 100; i++) {
      tableOfContents[i] = frame.h();
    }

    // Only logged; a length of -1 skips the comparison.
    if (inputLength != -1L && inputLength != (position + dataSize)) {
      q_2.c(
          "XingSeeker",
          "XING data size mismatch: " + inputLength + ", " + (position + dataSize));
    }
    return new XingSeeker(position, mpegAudioHeader.c, durationUs, dataSize, tableOfContents);
  }

  @Override
  public long c() {
    return dataEndPosition;
  }

  @Override
  public long c(long position) {
    // Offsets within the first frame map to time 0.
    long offset = position - dataStartPosition;
    if (!a() || offset <= frameSize) {
      return 0;
    }
    long[] tableOfContents = com.applovin.exoplayer2.l.a_2.a(this.tableOfContents);
    // Scales the offset to the 0 to 256 table range: offset 500,000 of 1,000,000 bytes gives
    // 128.0.
    double fractionalIndex = (offset * 256.0) / dataSize;
    int prevTocPosition =
        ai.a(tableOfContents, (long) fractionalIndex, true, true);
    long prevSeekTimeUs = getTimeUsForPercent(prevTocPosition);
    long prevSeekPosition = tableOfContents[prevTocPosition];
    long nextSeekTimeUs = getTimeUsForPercent(prevTocPosition + 1);
    // Past entry 99 the upper bound is the full 256, whose time is the whole duration.
    long nextSeekPosition =
        prevTocPosition == 99 ? 256 : tableOfContents[prevTocPosition + 1];
    // Equal neighbouring offsets would divide by zero, so the fraction falls back to 0 and the
    // earlier time is returned.
    double interpolatedFraction =
        (prevSeekPosition == nextSeekPosition)
            ? 0d
            : (fractionalIndex - prevSeekPosition) / (nextSeekPosition - prevSeekPosition);
    return Math.round(interpolatedFraction * (nextSeekTimeUs - prevSeekTimeUs)) + prevSeekTimeUs;
  }

  @Override
  public v_2.a_2 a(long timeUs) {
    if (!a()) {
      // With no table, the only seek point is time 0 at the first byte after the header frame.
      return new v_2.a_2(new w_2(0, dataStartPosition + frameSize));
    }
    timeUs = ai.a(timeUs, 0, durationUs);
    // For a 10 s duration, 2.5 s gives 25.0 percent.
    double percent = (timeUs * 100.0d) / durationUs;
    double offsetPercent = 0;
    if (!(percent <= 0)) {
      if (percent >= 100) {
        offsetPercent = 256;
      } else {
        // Interpolates within the percent: at 25.5 with entries 60 and 64, the offset is 62.
        int prevTocPosition = (int) percent;
        long[] tableOfContents = com.applovin.exoplayer2.l.a_2.a(this.tableOfContents);
        double prevPointOffset = tableOfContents[prevTocPosition];
        double nextPointOffset =
            prevTocPosition == 99 ? 256 : tableOfContents[prevTocPosition + 1];
        offsetPercent = prevPointOffset + ((percent - prevTocPosition) * (nextPointOffset - prevPointOffset));
      }
    }
    // Converts back to bytes: 62/256 of 1,000,000 rounds to 242,188.
    long position = Math.round((offsetPercent / 256) * dataSize);
    position = ai.a(position, frameSize, dataSize - 1);
    return new v_2.a_2(new w_2(timeUs, dataStartPosition + position));
  }

  @Override
  public boolean a() {
    return tableOfContents != null;
  }

  /**
   * Integer percentage of the duration; index 100 gives the full duration.
   */
  private long getTimeUsForPercent(int tocIndex) {
    return (durationUs * tocIndex) / 100;
  }

  @Override
  public long b() {
    return durationUs;
  }
}
