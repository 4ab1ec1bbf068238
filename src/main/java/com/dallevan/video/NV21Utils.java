/*
 * Rotates an NV21 frame (full Y plane, then interleaved V/U pairs at half resolution) by 90, 180
 * or 270 degrees into a new array of width*height*3/2 bytes, leaving the input unchanged. Each
 * method copies luma first, then chroma pairs, keeping V before U in every pair. Width and height
 * are assumed even.
 */
package com.dallevan.video;

public class NV21Utils {

    public static byte[] NV21_rotate_to_270(byte[] nv21_data, int width, int height) {
        int y_size = width * height;
        byte[] nv21_rotated = new byte[y_size * 3 / 2];
        int k = 0;

        // Rotate the Y luma
        for (int i = width - 1; i >= 0; i--) {
            int offset = 0;
            for (int j = 0; j < height; j++) {
                // Reads source columns from right to left, each from top to bottom, so the output
                // is height wide; for width 4, height 2, the first bytes are (row 0, col 3), then
                // (row 1, col 3).
                nv21_rotated[k] = nv21_data[offset + i];
                k++;
                offset += width;
            }
        }

        // Rotate the U and V color components
        k = y_size;
        for (int i = width - 1; i > 0; i -= 2) {
            int offset = y_size;
            for (int j = 0; j < height / 2; j++) {
                nv21_rotated[k] = nv21_data[i - 1 + offset];
                ++k;
                nv21_rotated[k] = nv21_data[offset + i];
                ++k;
                offset += width;
            }
        }

        return nv21_rotated;
    }


    public static byte[] NV21_rotate_to_180(byte[] nv21_data, int width, int height) {
        int i;
        int j;
        int count = 0;
        byte[] nv21_rotated = new byte[width * height * 3 / 2];

        for (i = width * height - 1; i >= 0; i--) {
            nv21_rotated[count++] = nv21_data[i];
        }

        // Walks the chroma backwards two bytes at a time from the last U byte, writing i-1 before
        // i so each pair stays V-then-U.
        for (i = nv21_rotated.length - 1; i >= width * height; i -= 2) {
            nv21_rotated[count++] = nv21_data[i - 1];
            nv21_rotated[count++] = nv21_data[i];
        }
        return nv21_rotated;

    }

    public static byte[] NV21_rotate_to_90(byte[] nv21_data, int width, int height) {
        byte[] nv21_rotated = new byte[width * height * 3 / 2];
        int y_size = width * height;
        int buffser_size = y_size * 3 / 2;

        // Rotate the Y luma
        int i = 0;
        int startPos = (height - 1) * width;
        for (int x = 0; x < width; x++) {
            int offset = startPos;
            for (int y = height - 1; y >= 0; y--) {
                nv21_rotated[i] = nv21_data[offset + x];
                i++;
                offset -= width;
            }
        }

        // Fills the chroma from the end of the output backwards, writing U then V, so the pairs
        // read V-then-U going forward.
        i = buffser_size - 1;
        for (int x = width - 1; x > 0; x = x - 2) {
            int offset = y_size;
            for (int y = 0; y < height / 2; y++) {
                nv21_rotated[i] = nv21_data[offset + x];
                i--;
                nv21_rotated[i] = nv21_data[offset + (x - 1)];
                i--;
                offset += width;
            }
        }
        return nv21_rotated;
    }
}
