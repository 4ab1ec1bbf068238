package com.dallevan.utils;

import java.nio.ByteBuffer;

public class ByteUtils {

    /**
     * Reads the big-endian int in the first four bytes, e.g. the body length of a packet header.
     */
    public static int bigEndian2Int(byte[] bytes) {
        return ByteBuffer.wrap(bytes, 0, 4).getInt();
    }
}
