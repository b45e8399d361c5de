/*
 * Robolectric tests of XingSeeker and VbriSeeker built from hand-made frames, plus fixed-input
 * checks of h_2 and i_2. xing and vbri write numbers into a ByteBuffer at fixed offsets, wrap the
 * array in y_2 and pass it to each factory together with a header from header. The assertions
 * compare results with numbers derived from those inputs. Null results mark the inputs that each
 * factory refuses.
 */
package com.applovin.exoplayer2.e.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.b.r_2;
import com.applovin.exoplayer2.e.v_2;
import com.applovin.exoplayer2.l.y_2;
import com.applovin.exoplayer2.m.b_2;
import com.applovin.exoplayer2.p_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SeekerTest {

    /**
     * 1000 × 1152 = 1,152,000 samples, and 1,152,000 / 44100 = 26.1224489… s, which is 26122448
     * when written in microseconds and truncated.
     */
    static final long DURATION = 26122448L; // 1000 frames of 1152 samples at 44100 Hz

    static r_2.a_2 header(int frameSize) {
        r_2.a_2 header = new r_2.a_2();
        header.c = frameSize;
        header.d = 44100;
        header.g = 1152;
        return header;
    }

    static XingSeeker xing(int flags) {
        // Three ints (flags, 1000, 100000) take 12 bytes, and the 100 entries below take the rest
        // of the 112 bytes exactly.
        ByteBuffer frame = ByteBuffer.allocate(112).putInt(flags).putInt(1000).putInt(100000);
        for (int i = 0; i < 100; i++) {
            // Entry i is i * 256 / 100 in integer math, rising evenly from 0 to 253; e.g. entry 50
            // is 128, half of 256.
            frame.put((byte) (i * 256 / 100));
        }
        return XingSeeker.a(-1, 1000, header(417), new y_2(frame.array()));
    }

    static VbriSeeker vbri(int frames, int scale) {
        // After the frame count and three shorts, the buffer stands at 20; position(22) skips two
        // bytes, and the four entries of 100 then fill bytes 22 to 29 of the 32.
        ByteBuffer frame = ByteBuffer.allocate(32).position(10).putInt(frames).putShort((short) 4).putShort((short) 10).putShort((short) scale);
        frame.position(22);
        for (int i = 0; i < 4; i++) {
            frame.putShort((short) 100);
        }
        return VbriSeeker.a(4500, 500, header(200), new y_2(frame.array()));
    }

    @Test
    public void xingSeekerMapsTimesAndPositionsThroughItsTable() {
        XingSeeker seeker = xing(0x07);
        assertEquals(DURATION, seeker.b());
        // 101000 is 1000 + 100000, and the 1417 below is 1000 + 417, the numbers given to the
        // factory and to header.
        assertEquals(101000, seeker.c());
        assertTrue(seeker.a());
        assertEquals(1417, seeker.a(0).a.c);
        v_2.a_2 middle = seeker.a(DURATION / 2);
        assertEquals(DURATION / 2, middle.a.b);
        // 51000 equals 1000 + 128 / 256 × 100000, where 128 is entry 50 of the table, the entry
        // for half the duration.
        assertEquals(51000, middle.a.c);
        assertEquals(100999, seeker.a(DURATION).a.c);
        assertEquals(DURATION / 2, seeker.c(51000));
        // Offsets below 1417, such as 1200, are expected to give time 0.
        assertEquals(0, seeker.c(1200));

        // Flags 0x01 without the 0x02 and 0x04 bits must give a seeker whose a() is false and c()
        // is -1, and which maps every time to 1417.
        XingSeeker unseekable = xing(0x01);
        assertFalse(unseekable.a());
        assertEquals(-1, unseekable.c());
        assertEquals(1417, unseekable.a(DURATION / 2).a.c);
        // 0x06 lacks the 0x01 bit, and the factory is expected to return null for it.
        assertNull(xing(0x06));
    }

    @Test
    public void vbriSeekerHasAnEntryPerTableRow() {
        VbriSeeker seeker = vbri(1000, 2);
        assertEquals(DURATION, seeker.b());
        assertEquals(4500, seeker.c());
        // 700 is 500 + 200, the offset given to VbriSeeker.a plus the number given to header.
        assertEquals(700, seeker.a(0).a.c);
        v_2.a_2 between = seeker.a(DURATION / 4 + 1);
        assertEquals(1500, between.a.c);
        assertEquals(2500, between.b.c);
        assertEquals(DURATION / 2, seeker.c(2600));
        // A scale of 5 and a frame count of 0 are the two refused inputs; both must give null.
        assertNull(vbri(1000, 5));
        assertNull(vbri(0, 2));
    }

    @Test
    public void validatorsAcceptAndRefuseAtTheirEdges() {
        // Each pair probes one value on each side of an edge; e.g. h_2(21).c must accept 99 but
        // not 100, and h_2(10).c must accept 0 but not -1.
        assertFalse(new h_2(6).c(""));
        assertTrue(new h_2(24).c("a"));
        assertFalse(new h_2(10).c(-1L));
        assertTrue(new h_2(10).c(0L));
        assertTrue(new h_2(21).c(99L));
        assertFalse(new h_2(21).c(100L));
        assertTrue(new h_2(0).c(1.0));
        assertFalse(new h_2(0).c(-0.01));
        assertFalse(new i_2(22).c(""));
        assertFalse(new i_2(15).c(1.01));
        assertFalse(new i_2(18).c(100L));
        assertTrue(new i_2(0).c(0L));
        assertFalse(new i_2(0).c(-1L));
        assertFalse(new h_2(0).isValid(List.of()));
        assertTrue(new i_2(0).isValid(List.of(1)));
        assertTrue(new i_2(0).b());
    }

    @Test
    public void contextExtractorsBundlesLockAndId3Rules() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("21", new h_2(0).a(context));
        assertEquals("", new i_2(0).a(context));
        // Declaring the watch system feature on the shadow package manager changes the expected
        // answer of i_2(0).a from "" to "watch".
        shadowOf(context.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", new i_2(0).a(context));

        assertTrue(new h_2(0).createExtractors()[0] instanceof d_2);
        assertEquals(1, new h_2(0).createExtractors(Uri.parse("file:///a.mp3"), Map.of()).length);

        Bundle bundle = new Bundle();
        bundle.putInt("0", 6);
        assertEquals(6, ((b_2) new h_2(1).fromBundle(bundle)).a);
        bundle.putFloat("0", 2f);
        assertEquals(2f, ((p_2) new h_2(0).fromBundle(bundle)).a, 0f);

        Exception cause = new Exception("lock");
        // apply must throw b3.a_2 with the given exception as its cause; the AssertionError fails
        // the test if apply returns normally.
        try {
            new h_2(0).apply(cause);
            throw new AssertionError("apply returned");
        } catch (b3.a_2 expected) {
            assertSame(cause, expected.getCause());
        }

        i_2 rule = new i_2(0);
        assertTrue(rule.evaluate(3, 'C', 'O', 'M', 'M'));
        assertTrue(rule.evaluate(2, 'M', 'L', 'L', 0));
        assertFalse(rule.evaluate(3, 'M', 'L', 'L', 'X'));
        assertFalse(rule.evaluate(3, 'T', 'I', 'T', '2'));
    }
}
