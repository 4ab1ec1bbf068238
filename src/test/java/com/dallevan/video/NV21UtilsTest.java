/*
 * Checks the three NV21 rotations on a 6x4 frame whose bytes equal their indexes, so each expected
 * array shows which source byte lands at each output position.
 */
package com.dallevan.video;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class NV21UtilsTest {

    /** A 6x4 frame: Y bytes 0 to 23, then two rows of three V/U pairs, 24 to 35. */
    private static byte[] frame() {
        byte[] frame = new byte[36];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) i;
        }
        return frame;
    }

    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    @Test
    public void rotatesLumaAndKeepsChromaPairsInOrder() {
        // For 90 degrees, output row 0 reads source column 0 from the bottom up (18, 12, 6, 0);
        // chroma moves as V/U pairs, so 30, 31 from the lower chroma row comes first.
        assertArrayEquals(bytes(18, 12, 6, 0, 19, 13, 7, 1, 20, 14, 8, 2, 21, 15, 9, 3, 22, 16, 10, 4, 23, 17, 11, 5,
                30, 31, 24, 25, 32, 33, 26, 27, 34, 35, 28, 29), NV21Utils.NV21_rotate_to_90(frame(), 6, 4));
        // 180 degrees reverses the luma; the chroma pairs come in reverse order, but V still
        // precedes U within each pair (34, 35).
        assertArrayEquals(bytes(23, 22, 21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0,
                34, 35, 32, 33, 30, 31, 28, 29, 26, 27, 24, 25), NV21Utils.NV21_rotate_to_180(frame(), 6, 4));
        // For 270 degrees, output row 0 reads the last source column from the top down (5, 11, 17,
        // 23).
        assertArrayEquals(bytes(5, 11, 17, 23, 4, 10, 16, 22, 3, 9, 15, 21, 2, 8, 14, 20, 1, 7, 13, 19, 0, 6, 12, 18,
                28, 29, 34, 35, 26, 27, 32, 33, 24, 25, 30, 31), NV21Utils.NV21_rotate_to_270(frame(), 6, 4));
    }
}
