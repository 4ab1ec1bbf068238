/*
 * Connects to the server, sends a login packet with code 3, and waits for the first incoming
 * packet with code 5 before it creates and starts an AudioEncoder that is handed this client.
 * sendAudioData wraps each chunk in a LiveStreamMsg from myGuid to toGuid and sends it under
 * AUDIO_CODE. stop quits the encoder, then the TCP client, and nulls both fields, so a later
 * sendAudioData returns at once.
 */
package com.dallevan;

import com.dallevan.encode.AudioEncoder;
import com.dallevan.network.BaceTcpEventListener;
import com.dallevan.network.BaseTcpClient;
import com.dallevan.protocol.AudioDataProtocol;
import com.dallevan.video.VideoTransportClient;
import com.google.protobuf.ByteString;
import com.valdevel.im.protobuf.entity.LiveStream;
import com.valdevel.im.protobuf.entity.Login;

import java.util.Date;

/**
 * Sends the microphone to the target: connects, logs in, and once the login is answered streams
 * what its AudioEncoder records. Nothing here plays audio.
 */
public class AudioTransportClient {

    /**
     * Packet code for audio chunks; the receiver in the test filters on this same value, so both
     * ends must agree on it.
     */
    public static final int AUDIO_CODE = 22;

    private final AudioDataProtocol audioDataProtocol = new AudioDataProtocol();
    private BaseTcpClient baseTcpClient;
    private AudioEncoder audioEncoder;
    private String myGuid;
    private String toGuid;

    /**
     * myGuid and toGuid are kept for sendAudioData; the token is used only in the login message.
     */
    public void start(String iPAddress, int port, final String myGuid, final String token, String toGuid) {
        this.myGuid = myGuid;
        this.toGuid = toGuid;
        baseTcpClient = new BaseTcpClient(iPAddress, port);
        baseTcpClient.setOnBaceTcpEventListener(new BaceTcpEventListener() {
            @Override
            public void ConnectionCompletedEvent() {
                byte[] buffer = Login.LoginMsg.newBuilder().setFromGuid(myGuid).setGuid(myGuid)
                        .setRole(Login.LoginMsg.Role.CUSTOMER_CLIENT).setToken(token)
                        .build()
                        .toByteArray();
                // Code 3 marks the login packet; the caller is both guid and fromGuid in it.
                baseTcpClient.putData(audioDataProtocol.Packet(buffer, buffer.length, 3));
            }

            @Override
            public void DisconnectionEvent(String description) {
            }

            // Every packet is unpacked without stream unwrapping, so only its code is read; the
            // null check lets only the first code-5 reply start an encoder.
            @Override
            public void DataAvailableEvent(byte[] data) {
                // 5: login reply
                if (audioEncoder == null && audioDataProtocol.UnPacket(data, false).Code == 5) {
                    audioEncoder = new AudioEncoder(AudioTransportClient.this);
                    audioEncoder.start();
                }
            }
        });
        baseTcpClient.start();
    }

    public void sendAudioData(byte[] audioData) {
        // Read once into a local so that a stop that nulls the field between the check and the use
        // cannot leave putData running on null.
        BaseTcpClient client = baseTcpClient;
        if (client == null) {
            return;
        }
        // The message guid is a time stamp rather than a user id; ByteString.copyFrom copies
        // audioData, so the caller may reuse its buffer.
        byte[] buffer = LiveStream.LiveStreamMsg.newBuilder()
                .setGuid(VideoTransportClient.getSecondTimestampTwo(new Date()))
                .setFromGuid(myGuid)
                .setTargetGuid(toGuid)
                .setData(ByteString.copyFrom(audioData))
                .build()
                .toByteArray();
        client.putData(audioDataProtocol.Packet(buffer, buffer.length, AUDIO_CODE));
    }

    public void stop() {
        // The encoder is quit first so it stops producing chunks before the connection they are
        // sent through is closed.
        if (audioEncoder != null) {
            audioEncoder.quit();
            audioEncoder = null;
        }
        if (baseTcpClient != null) {
            baseTcpClient.stop();
            baseTcpClient = null;
        }
    }
}
