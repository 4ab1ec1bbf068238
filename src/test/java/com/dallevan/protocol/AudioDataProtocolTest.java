/*
 * Checks the framing of AudioDataProtocol: the layout of the 8-byte header, and that UnPacket
 * returns either the raw body or, when unwrapping, only the LiveStreamMsg data.
 */
package com.dallevan.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dallevan.utils.ByteUtils;
import com.google.protobuf.ByteString;
import com.valdevel.im.protobuf.entity.LiveStream;

import org.junit.Test;

public class AudioDataProtocolTest {

    private final AudioDataProtocol protocol = new AudioDataProtocol();

    @Test
    public void unPacketGivesBackCodeAndBodyOrStreamData() {
        byte[] frame = {0, 0, 0, 1, 0x65};
        byte[] body = LiveStream.LiveStreamMsg.newBuilder().setTargetGuid("b").setData(ByteString.copyFrom(frame))
                .build().toByteArray();
        byte[] packet = protocol.Packet(body, body.length, 23);

        AudioDataProtocolStruct raw = protocol.UnPacket(packet, false);
        assertEquals(23, raw.Code);
        assertArrayEquals(body, raw.DataList.get(0));
        // With unwrapping on, DataList holds one entry: the inner frame bytes, not the serialized
        // message.
        AudioDataProtocolStruct stream = protocol.UnPacket(packet, true);
        assertEquals(1, stream.DataList.size());
        assertArrayEquals(frame, stream.DataList.get(0));
    }

    @Test
    public void headerIsBodyLengthThenCodeBigEndian() {
        byte[] packet = protocol.Packet(new byte[300], 300, 5);
        assertEquals(308, packet.length);
        // 300 is 0x012C, so the length bytes read 0, 0, 1, 44, followed by code 5.
        assertArrayEquals(new byte[]{0, 0, 1, 44, 0, 0, 0, 5}, java.util.Arrays.copyOf(packet, 8));
        assertEquals(300, ByteUtils.bigEndian2Int(packet));
    }
}
