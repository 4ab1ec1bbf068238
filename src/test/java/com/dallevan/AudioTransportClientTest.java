/*
 * Runs an AudioTransportClient against a local VideoServerStub, together with a second client that
 * logs in as "listener" and collects the data of each code-22 packet. A shadow AAC encoder lets
 * encoding run under Robolectric. The test waits for the first chunk and checks that it starts
 * with the ADTS sync word and that the frame length in its header equals the chunk's size.
 */
package com.dallevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.media.MediaFormat;

import com.dallevan.network.BaceTcpEventListener;
import com.dallevan.network.BaseTcpClient;
import com.dallevan.protocol.AudioDataProtocol;
import com.dallevan.protocol.AudioDataProtocolStruct;
import com.dallevan.stub.VideoServerStub;
import com.valdevel.im.protobuf.entity.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AudioTransportClientTest {

    /**
     * The 60 s timeout bounds the whole test, including the 30 s poll below.
     */
    @Test(timeout = 60000)
    public void streamsAdtsFramesOfTheMicrophoneToTheTarget() throws Exception {
        // The device's AAC encoder takes a whole AudioRecord buffer and gives a frame of 1/32 its size.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(32 * 1024, 1024,
                (in, out) -> out.put(new byte[in.remaining() / 32])));
        // The shadow codec returns n/32 zero bytes for n input bytes, so the sync word and length
        // checked below do not come from the codec itself.
        final AudioDataProtocol protocol = new AudioDataProtocol();
        final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
        // Port 0 lets the stub pick a free port, which getPort reads back.
        try (VideoServerStub server = new VideoServerStub(0)) {
            final BaseTcpClient listener = new BaseTcpClient("127.0.0.1", server.getPort());
            listener.setOnBaceTcpEventListener(new BaceTcpEventListener() {
                @Override
                public void ConnectionCompletedEvent() {
                    // The guid "listener" matches the toGuid the speaker sends to below.
                    byte[] login = Login.LoginMsg.newBuilder().setGuid("listener").build().toByteArray();
                    listener.putData(protocol.Packet(login, login.length, 3));
                }

                @Override
                public void DisconnectionEvent(String description) {
                }

                @Override
                public void DataAvailableEvent(byte[] data) {
                    // Unwrapping leaves only the inner audio bytes in received.
                    AudioDataProtocolStruct struct = protocol.UnPacket(data, true);
                    if (struct.Code == AudioTransportClient.AUDIO_CODE) {
                        received.add(struct.DataList.get(0));
                    }
                }
            });
            listener.start();

            AudioTransportClient speaker = new AudioTransportClient();
            speaker.start("127.0.0.1", server.getPort(), "speaker", "token", "listener");
            // Waits up to 30 s; a timeout yields null and fails assertNotNull.
            byte[] adts = received.poll(30, TimeUnit.SECONDS);
            speaker.stop();
            listener.stop();

            assertNotNull(adts);
            // The 12-bit sync word is all of byte 0 plus the high nibble of byte 1.
            assertEquals(0xFFF, ((adts[0] & 0xFF) << 4) | ((adts[1] & 0xF0) >> 4));
            // The 13-bit ADTS frame length is the low 2 bits of byte 3, all of byte 4 and the top
            // 3 bits of byte 5; it counts header and payload, so it must equal the whole chunk.
            int frameLength = ((adts[3] & 0x03) << 11) | ((adts[4] & 0xFF) << 3) | ((adts[5] & 0xE0) >> 5);
            assertEquals(adts.length, frameLength);
        }
    }
}
