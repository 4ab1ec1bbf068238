package com.dallevan.encode;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import com.dallevan.AudioTransportClient;
import com.dallevan.protocol.AudioDataProtocol;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioEncoder extends Thread {

    private static final String TAG = "AudioAACEncoder";
    private AtomicBoolean mQuit = new AtomicBoolean(false);

    private static final int AUDIO_SOURCE = MediaRecorder.AudioSource.VOICE_COMMUNICATION; // 7
    private static final int SAMPLE_RATE = 48000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_STEREO;

    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int CHANNEL_COUNT = 2;
    private static final int BIT_RATE = 160000;

    AudioTransportClient tcpStremer;

    private MediaCodec mediaCodec;
    private int mBufferSizeInBytes;
    private AudioRecord audioRecord;
    private AudioDataProtocol audioProtocol = new AudioDataProtocol();

    public int getSessionId() {
        if (audioRecord != null) {
            return audioRecord.getAudioSessionId();
        } else
            return 0;
    }

    public AudioEncoder(AudioTransportClient tcpStremer) {
        super(TAG);
        this.tcpStremer = tcpStremer;

        try {
            mBufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                    CHANNEL_CONFIG, AUDIO_FORMAT);
            if (mBufferSizeInBytes <= 0) {
                throw new RuntimeException("AudioRecord is not available, "
                        + "minBufferSize: " + mBufferSizeInBytes);
            }
            audioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE,
                    CHANNEL_CONFIG, AUDIO_FORMAT, mBufferSizeInBytes);
            audioRecord.getState();

            initEncoder();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initEncoder() throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                SAMPLE_RATE, CHANNEL_COUNT);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, mBufferSizeInBytes);

        mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);

        try {
            mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
        }
    }

    private void encodeFrame() {
        mediaCodec.start();

        audioRecord.startRecording();

        byte[] readBuffer = new byte[mBufferSizeInBytes];
        ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
        ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();
        int sequenceNum = 1;

        try {
            while (!mQuit.get()) {
                int length = audioRecord.read(readBuffer, 0, mBufferSizeInBytes);
                if (length <= 0) {
                    Log.w(TAG, "read audio buffer error:" + length);
                    break;
                }

                int index = mediaCodec.dequeueInputBuffer(-1);
                if (index >= 0) {
                    ByteBuffer buffer = inputBuffers[index];
                    buffer.clear();
                    buffer.put(readBuffer);
                    buffer.limit(mBufferSizeInBytes);

                    mediaCodec.queueInputBuffer(index, 0, length, 0, 0);
                }

                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                index = mediaCodec.dequeueOutputBuffer(info, 0);
                while (index >= 0) {
                    ByteBuffer buffer = outputBuffers[index];
                    buffer.position(info.offset);
                    buffer.limit(info.offset + info.size);

                    byte[] aacData = new byte[info.size + 7];
                    addADTStoPacket(aacData, info.size + 7);
                    buffer.get(aacData, 7, info.size);

                    tcpStremer.sendAudioData(aacData);

                    sequenceNum = (sequenceNum + 1 <= 2147483547) ? sequenceNum + 1 : 1;

                    mediaCodec.releaseOutputBuffer(index, false);
                    index = mediaCodec.dequeueOutputBuffer(info, 0);
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "released");
        } finally {
            Log.i(TAG, "released");
            release();
        }
    }

    private void addADTStoPacket(byte[] packet, int packetLen) {
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF9;
        packet[2] = (byte) ((MediaCodecInfo.CodecProfileLevel.AACObjectLC - 1) << 6);
        // sampling frequency index 3 = 48000 Hz
        packet[2] += (byte) (3 << 2);
        packet[3] = (byte) ((CHANNEL_COUNT == 1) ? 0x40 : 0x80);
        packet[3] += (byte) (packetLen >> 11);
        packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
        packet[5] = (byte) ((packetLen & 0x7) << 5);
        packet[5] += (byte) 0x1F;
        packet[6] = (byte) 0xFC;
    }

    public final void quit() {
        mQuit.set(true);
        // A running encoder thread releases on its way out.
        if (!isAlive()) {
            release();
        }
    }

    @Override
    public void run() {
        super.run();

        try {
            encodeFrame();
        } catch (Exception e) {
            Log.e(TAG, "error " + e.getMessage());
        } finally {
            release();
        }
    }

    private void release() {
        try {
            audioRecord.stop();
            audioRecord.release();

            mediaCodec.stop();
            mediaCodec.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
