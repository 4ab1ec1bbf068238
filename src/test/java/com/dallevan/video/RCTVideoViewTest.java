/*
 * Robolectric tests that run the video view end to end through its view manager and check how the
 * camera streamer rotates frames. The first test registers a back-facing camera and a recording
 * AVC decoder, then starts a VideoServerStub relay with a logged-in peer. It sets the view's props
 * and sends the "start" command, checks that a frame from the peer reaches the decoder unchanged,
 * then sends "stop" and checks that the camera, encoder, playback thread and TCP client are all
 * cleared. The second test feeds raw NV21 frames to a CameraStreamer with no network and checks
 * the rotation for each camera direction.
 */
package com.dallevan.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaFormat;
import android.os.Looper;

import com.dallevan.stub.VideoServerStub;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RCTVideoViewTest {

    /**
     * Byte i holds i cast to byte, so values wrap past 127: index 200 holds -56. Neighbouring
     * bytes always differ, so a dropped or shifted byte fails the array comparisons.
     */
    private static byte[] sequence(int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) i;
        }
        return bytes;
    }

    @Test(timeout = 60000)
    public void startLogsInOpensCameraAndPlaysThePeersVideoUntilStop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera "0" is registered as back-facing so that the cameraDirection prop
        // LENS_FACING_BACK has a camera to open.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(back)).set(CameraCharacteristics.LENS_FACING,
                CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
        final BlockingQueue<byte[]> decoded = new LinkedBlockingQueue<>();
        // The fake decoder copies each input buffer's remaining bytes into `decoded` and echoes
        // them to the output. The test thread can then wait on the queue for exactly what the view
        // fed to the decoder.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(512, 512,
                (in, out) -> {
                    byte[] frame = new byte[in.remaining()];
                    in.get(frame);
                    decoded.add(frame);
                    out.put(frame);
                }));

        // Port 0 lets the system pick a free port. Closing the server at the end of the block also
        // closes every connection it accepted.
        try (VideoServerStub server = new VideoServerStub(0)) {
            // The peer logs in as "peer" and targets "me", so the relay forwards the peer's frames
            // to the connection that logged in as "me", which is the view's accountGuid.
            VideoTransportClient peer = VideoTransportClientTest.loggedIn(server, "peer", "me");
            RCTVideoViewManager manager = new RCTVideoViewManager();
            RCTVideoView view = manager.createViewInstance(new ThemedReactContext(new ReactApplicationContext(app), app));
            // The keys must match the manager's prop names, because ViewManagerPropertyUpdater
            // applies them to the view as React Native would. The port is taken from the running
            // relay.
            ViewManagerPropertyUpdater.updateProps(manager, view, new ReactStylesDiffMap(JavaOnlyMap.of("tcpIp", "127.0.0.1",
                    "port", server.getPort(), "accountGuid", "me", "token", "secret", "targetAccountGuid", "peer",
                    "cameraDirection", CameraCharacteristics.LENS_FACING_BACK)));
            view.layout(0, 0, 720, 1280);

            manager.receiveCommand(view, "start", null);
            CameraProvider camera = ReflectionHelpers.getField(view, "cameraProvider");
            // The camera opens asynchronously. Each pass advances the main looper by 10 ms of
            // scheduled time and also sleeps 10 ms of real time, so both posted callbacks and
            // background threads make progress. Nothing bounds this loop except the 60 s test
            // timeout.
            while (ReflectionHelpers.getField(camera, "captureSession") == null) {
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
            }
            CameraStreamer streamer = ReflectionHelpers.getField(view, "cameraStreamer");
            assertNotNull(ReflectionHelpers.getField(streamer, "encoder"));

            byte[] frame = sequence(300);
            peer.sendVideoData(frame);
            // poll waits up to 20 s and gives null on timeout, which fails the comparison.
            // Equality shows the bytes went through the relay and the view's player to the decoder
            // unchanged.
            assertArrayEquals(frame, decoded.poll(20, TimeUnit.SECONDS));

            manager.receiveCommand(view, "stop", null);
            // Runs the main-thread work posted by "stop" so the teardown has finished before the
            // field checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ReflectionHelpers.getField(camera, "cameraDevice"));
            assertNull(ReflectionHelpers.getField(streamer, "encoder"));
            // Child 0 is expected to be the playback view, and its playbackThread must be cleared
            // by stop.
            assertNull(ReflectionHelpers.getField(view.getChildAt(0), "playbackThread"));
            assertNull(ReflectionHelpers.getField(ReflectionHelpers.getField(view, "_videoTransportClient"),
                    "baseTcpClient"));
            // The peer is stopped before the try block closes the relay.
            peer.stop();
        }
    }

    @Test
    public void streamerRotatesEachFrameUprightForTheCameraDirection() {
        final List<byte[]> sent = new ArrayList<>();
        // The anonymous transport only records what it is given, so the streamer runs with no
        // socket.
        CameraStreamer streamer = new CameraStreamer(8, 16, 100000, 10, new VideoTransportClient() {
            @Override
            public void sendVideoData(byte[] data) {
                sent.add(data);
            }
        });
        // This is one NV21 frame of 16x8: 128 luma bytes plus 64 interleaved chroma bytes, 192 in
        // all.
        byte[] frame = sequence(16 * 8 * 3 / 2);
        streamer.start();
        streamer.setDirection(CameraCharacteristics.LENS_FACING_FRONT);
        streamer.encodeFrame(frame);
        streamer.setDirection(CameraCharacteristics.LENS_FACING_BACK);
        streamer.encodeFrame(frame);
        streamer.quit();
        // The checks come after quit, so both encoded frames have been handed to sendVideoData.
        assertEquals(2, sent.size());
        // A front camera expects the 270-degree rotation and a back camera the 90-degree one, both
        // computed on width 16 and height 8. The sent bytes must equal the rotated frame itself.
        assertArrayEquals(NV21Utils.NV21_rotate_to_270(frame, 16, 8), sent.get(0));
        assertArrayEquals(NV21Utils.NV21_rotate_to_90(frame, 16, 8), sent.get(1));
    }
}
