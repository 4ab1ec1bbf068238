package com.dallevan.protocol;

import com.dallevan.utils.ByteUtils;
import com.google.protobuf.InvalidProtocolBufferException;
import com.valdevel.im.protobuf.entity.LiveStream;

import java.nio.ByteBuffer;

/**
 * A packet is an 8-byte header, the body length then the code, both big-endian ints, followed by
 * the body.
 */
public class AudioDataProtocol {

    public static final int HEADER_SIZE = 8;

    public byte[] Packet(byte[] data, int length, int code) {
        return ByteBuffer.allocate(HEADER_SIZE + length)
                .putInt(length)
                .putInt(code)
                .put(data, 0, length)
                .array();
    }

    /**
     * @param packet a whole packet, header included
     * @param unwrapStream true: the body is a LiveStreamMsg and DataList gets its data; false:
     *                     DataList gets the body as it is
     */
    public AudioDataProtocolStruct UnPacket(byte[] packet, boolean unwrapStream) {
        AudioDataProtocolStruct struct = new AudioDataProtocolStruct();
        int length = ByteUtils.bigEndian2Int(packet);
        struct.Code = ByteBuffer.wrap(packet).getInt(4);
        byte[] body = new byte[length];
        System.arraycopy(packet, HEADER_SIZE, body, 0, length);
        if (!unwrapStream) {
            struct.DataList.add(body);
            return struct;
        }
        try {
            struct.DataList.add(LiveStream.LiveStreamMsg.parseFrom(body).getData().toByteArray());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return struct;
    }
}
