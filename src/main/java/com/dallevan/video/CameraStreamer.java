/*
 * getSurface creates, on first call, an ImageReader at height by width for the camera to draw
 * into. start configures an H.264 encoder at width by height and puts the reader's listener on its
 * own HandlerThread. Each image is copied to NV21 and closed, then encodeFrame rotates and queues
 * it, and every ready output is copied out to videoTransportClient.sendVideoData. quit detaches
 * the listener, lets the thread finish, then releases the encoder and the reader in that order.
 * direction is read on every frame to choose the rotation.
 */
package com.dallevan.video;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Takes the camera's frames from an ImageReader, rotates them upright (width by height) for the
 * camera direction, encodes them as H.264 and hands each encoded frame to the transport client.
 */
public class CameraStreamer {

    private static final String TAG = "CameraStreamer";

    /**
     * width and height are the upright output size; the camera side uses them swapped.
     */
    private final int width;
    private final int height;
    private final int bitRate;
    private final int frameRate;
    private final VideoTransportClient videoTransportClient;
    private int direction;
    private ImageReader imageReader;
    private HandlerThread encoderThread;
    private MediaCodec encoder;
    /**
     * Counts the queued frames to derive time stamps; it is never reset, so a second start carries
     * on from the last value.
     */
    private long frameIndex;

    public CameraStreamer(int width, int height, int bitRate, int frameRate, VideoTransportClient videoTransportClient) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
        this.videoTransportClient = videoTransportClient;
    }

    /**
     * @param direction a CameraCharacteristics.LENS_FACING value: 0 front, 1 back
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * The surface the camera draws into, at the camera's landscape size: height by width.
     */
    public Surface getSurface() {
        if (imageReader == null) {
            // Swapping the sizes gives the landscape shape, e.g. width 720 and height 1280 make a
            // 1280x720 reader; two buffers let acquireLatestImage skip a backlog.
            imageReader = ImageReader.newInstance(height, width, ImageFormat.YUV_420_888, 2);
        }
        return imageReader.getSurface();
    }

    public void start() {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // Semi-planar YUV420 input, to match the interleaved chroma of the rotated buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // A key frame every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        // YUV420 takes 1.5 bytes per pixel; for example, 720x1280 gives 1382400.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, width * height * 3 / 2);
        try {
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (IOException e) {
            Log.e(TAG, "no H.264 encoder", e);
            return;
        }
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
        encoderThread = new HandlerThread(TAG);
        encoderThread.start();
        // Makes sure the reader exists even when getSurface was not called before start.
        getSurface();
        // Because the handler runs on encoderThread, conversion and encodeFrame run one image at a
        // time off the camera's thread.
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                // acquireLatestImage drops older pending images, so a slow encoder skips frames
                // instead of piling them up.
                Image image = reader.acquireLatestImage();
                if (image != null) {
                    byte[] nv21 = toNV21(image);
                    // Closed right after the copy so the reader's two buffers are freed before the
                    // slower encoding step.
                    image.close();
                    encodeFrame(nv21);
                }
            }
        }, new Handler(encoderThread.getLooper()));
    }

    /**
     * Rotates a camera frame (NV21, height by width) upright and encodes it.
     */
    void encodeFrame(byte[] nv21) {
        // The front camera turns 270 degrees and the back camera 90; the source is height by
        // width, e.g. 1280x720 becomes 720x1280.
        byte[] rotated = direction == CameraCharacteristics.LENS_FACING_FRONT
                ? NV21Utils.NV21_rotate_to_270(nv21, height, width)
                : NV21Utils.NV21_rotate_to_90(nv21, height, width);
        // Waits up to 10 ms for an input buffer; if the wait times out, the frame is dropped.
        int index = encoder.dequeueInputBuffer(10000);
        if (index >= 0) {
            ByteBuffer buffer = encoder.getInputBuffer(index);
            buffer.clear();
            buffer.put(rotated);
            // The time stamp is in microseconds from the frame count; for example, frame 30 at 15
            // fps gives 2000000.
            encoder.queueInputBuffer(index, 0, rotated.length, frameIndex++ * 1000000L / frameRate, 0);
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        index = encoder.dequeueOutputBuffer(info, 0);
        // Drains all ready output without waiting and skips negative status codes; no flags are
        // checked, so codec-config buffers are sent like frames.
        while (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (index >= 0) {
                ByteBuffer buffer = encoder.getOutputBuffer(index);
                // Copies info.size bytes from info.offset because the buffer is released and
                // reused right after.
                byte[] frame = new byte[info.size];
                buffer.position(info.offset);
                buffer.get(frame);
                videoTransportClient.sendVideoData(frame);
                encoder.releaseOutputBuffer(index, false);
            }
            index = encoder.dequeueOutputBuffer(info, 0);
        }
    }

    private static byte[] toNV21(Image image) {
        int w = image.getWidth();
        int h = image.getHeight();
        // w*h luma bytes plus w*h/2 chroma bytes; for example, 1280x720 gives 1382400.
        byte[] nv21 = new byte[w * h * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        // Luma is written densely with a step of 1.
        copyPlane(planes[0], w, h, nv21, 0, 1);
        // NV21 interleaves chroma V first, then U.
        copyPlane(planes[2], w / 2, h / 2, nv21, w * h, 2);
        // U fills the odd slots after each V; the plane strides cover both planar and interleaved
        // sources.
        copyPlane(planes[1], w / 2, h / 2, nv21, w * h + 1, 2);
        return nv21;
    }

    private static void copyPlane(Image.Plane plane, int w, int h, byte[] out, int offset, int outStep) {
        ByteBuffer buffer = plane.getBuffer();
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                // Row and pixel strides locate each sample whatever the padding or interleave of
                // the plane.
                out[offset] = buffer.get(row * plane.getRowStride() + col * plane.getPixelStride());
                offset += outStep;
            }
        }
    }

    public void quit() {
        if (imageReader != null) {
            // Detached first so no new images arrive while the thread winds down.
            imageReader.setOnImageAvailableListener(null, null);
        }
        if (encoderThread != null) {
            // quitSafely lets queued images finish encoding before the encoder is stopped below.
            encoderThread.quitSafely();
            try {
                encoderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            encoderThread = null;
        }
        if (encoder != null) {
            encoder.stop();
            encoder.release();
            encoder = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }
}
