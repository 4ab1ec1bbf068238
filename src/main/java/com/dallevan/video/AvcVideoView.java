/*
 * init registers a holder callback that keeps the current Surface. startPlayback configures an AVC
 * decoder on that surface and starts a thread that loops in decode: it pulls a frame from the
 * source, queues it and renders every ready output buffer. stopPlayback clears the flag, calls
 * source.stop so the loop gets a wake-up and sees the flag, joins the thread, and only then stops
 * and releases the decoder. init must have run and the surface must exist before startPlayback,
 * because configure takes the surface once.
 */
package com.dallevan.video;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Plays the H.264 frames of a VideoDataProvider: a thread decodes them with MediaCodec onto this
 * view's surface.
 */
public class AvcVideoView extends SurfaceView {

    private static final String TAG = "AvcVideoView";
    /**
     * The picture is stretched over the whole view; any other mode keeps its aspect and crops.
     */
    public static final int DISPLAY_MODE_FILL = 4;

    private VideoDataProvider source;
    /**
     * Set by the holder callbacks: null before surfaceCreated and after surfaceDestroyed.
     */
    private volatile Surface surface;
    /**
     * Read only in startPlayback, so changing it after playback starts has no effect until the
     * next start.
     */
    private int displayMode = DISPLAY_MODE_FILL;
    private boolean showFps;
    /**
     * Volatile because start and stop write it on the caller's thread while the decode thread
     * polls it on every loop.
     */
    private volatile boolean playing;
    private Thread playbackThread;
    private MediaCodec decoder;

    public AvcVideoView(Context context) {
        super(context);
    }

    public void init(Context context) {
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surface = holder.getSurface();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surface = null;
            }
        });
    }

    public void setSource(VideoDataProvider source) {
        this.source = source;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void showFps(boolean showFps) {
        this.showFps = showFps;
    }

    public void startPlayback() {
        try {
            decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (IOException e) {
            Log.e(TAG, "no H.264 decoder", e);
            return;
        }
        // The surface is taken as it is at this moment; a surface created again later is not
        // passed to the running decoder.
        decoder.configure(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 720, 1280), surface, null, 0);
        // Only DISPLAY_MODE_FILL maps to SCALE_TO_FIT, which stretches the picture; every other
        // value maps to the cropping mode.
        decoder.setVideoScalingMode(displayMode == DISPLAY_MODE_FILL
                ? MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT
                : MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        decoder.start();
        playing = true;
        playbackThread = new Thread(new Runnable() {
            @Override
            public void run() {
                decode();
            }
        }, TAG);
        playbackThread.start();
    }

    private void decode() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long second = System.currentTimeMillis();
        int frames = 0;
        while (playing) {
            byte[] frame = source.getVideoFrame();
            // The one-byte arrays that the provider offers on start and stop are wake-ups.
            if (frame == null || frame.length <= 1) {
                continue;
            }
            // Waits up to 10 ms for a free input buffer; if none frees up in time, this frame is
            // dropped and not retried.
            int index = decoder.dequeueInputBuffer(10000);
            if (index >= 0) {
                ByteBuffer buffer = decoder.getInputBuffer(index);
                buffer.clear();
                buffer.put(frame);
                // The presentation time is in microseconds from the monotonic clock, because the
                // frames carry no time stamps of their own.
                decoder.queueInputBuffer(index, 0, frame.length, System.nanoTime() / 1000, 0);
            }
            index = decoder.dequeueOutputBuffer(info, 0);
            // Drains all ready output with a zero timeout; negative status codes such as format
            // changes are skipped, and each buffer released with render true is drawn to the
            // surface and counted.
            while (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (index >= 0) {
                    decoder.releaseOutputBuffer(index, true);
                    frames++;
                }
                index = decoder.dequeueOutputBuffer(info, 0);
            }
            // Logs the frames rendered since the window opened and then restarts the window; for
            // example, 25 renders over 1004 ms log "fps: 25".
            if (showFps && System.currentTimeMillis() - second >= 1000) {
                Log.i(TAG, "fps: " + frames);
                frames = 0;
                second = System.currentTimeMillis();
            }
        }
    }

    public void stopPlayback() {
        playing = false;
        // playbackThread is set only after a successful startPlayback, so source.stop and join run
        // only when a loop is running.
        if (playbackThread != null) {
            source.stop();
            try {
                playbackThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            playbackThread = null;
        }
        // Released only after the join, so the decode thread is never left using a released codec.
        if (decoder != null) {
            decoder.stop();
            decoder.release();
            decoder = null;
        }
    }
}
