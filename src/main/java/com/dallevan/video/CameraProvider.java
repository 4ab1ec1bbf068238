/*
 * open takes the first camera id whose LENS_FACING equals direction and opens it. onOpened stores
 * the device, and createSession builds one session over both surfaces with a repeating
 * TEMPLATE_RECORD request that targets both; then CameraOpenedEvent fires. The failures handled
 * here, from no matching camera to access errors, disconnects and session setup, go to
 * CameraErrorEvent as text. stop closes the session, then the device.
 */
package com.dallevan.video;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.Arrays;

/**
 * Opens with Camera2 the camera whose lens faces the given direction (a
 * CameraCharacteristics.LENS_FACING value: 0 front, 1 back) and sends its frames to the preview
 * and the streamer in one capture session.
 */
public class CameraProvider {

    /**
     * Bound to the main looper, so state callbacks and listener events arrive on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CameraProviderEventListener listener;

    public void open(Context context, final Surface preview, final Surface streamer,
                     CameraProviderEventListener listener, int direction) {
        // Stored before the lookup so that errors raised during open itself already reach the
        // listener.
        this.listener = listener;
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Integer facing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // The facing value is null-checked before unboxing; a direction of 1, for example,
                // matches the first back camera in the list.
                if (facing != null && facing == direction) {
                    cameraManager.openCamera(id, new CameraDevice.StateCallback() {
                        @Override
                        public void onOpened(CameraDevice camera) {
                            cameraDevice = camera;
                            createSession(preview, streamer);
                        }

                        @Override
                        public void onDisconnected(CameraDevice camera) {
                            // The device is closed before the error is reported, so the listener
                            // sees a camera that is already released.
                            camera.close();
                            fireCameraErrorEvent("camera disconnected");
                        }

                        @Override
                        public void onError(CameraDevice camera, int error) {
                            camera.close();
                            fireCameraErrorEvent("camera error " + error);
                        }
                    }, handler);
                    // Returns after the first match; the result arrives later through the state
                    // callback, and other cameras with the same facing are never tried.
                    return;
                }
            }
            // Reached only when no camera id had the requested facing.
            fireCameraErrorEvent("no camera facing " + direction);
        } catch (CameraAccessException | SecurityException e) {
            // SecurityException covers a missing camera permission; getMessage can be null, and
            // that null is passed on as the description.
            fireCameraErrorEvent(e.getMessage());
        }
    }

    private void createSession(final Surface preview, final Surface streamer) {
        try {
            // Both surfaces must be outputs of the session before the request below can target
            // them.
            cameraDevice.createCaptureSession(Arrays.asList(preview, streamer), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    captureSession = session;
                    try {
                        CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                        builder.addTarget(preview);
                        builder.addTarget(streamer);
                        // The repeating request keeps frames flowing to both targets until the
                        // session closes; no capture callback is attached.
                        session.setRepeatingRequest(builder.build(), null, handler);
                        if (listener != null) {
                            listener.CameraOpenedEvent();
                        }
                    } catch (CameraAccessException | IllegalStateException e) {
                        fireCameraErrorEvent(e.getMessage());
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    fireCameraErrorEvent("capture session not configured");
                }
            }, handler);
        } catch (CameraAccessException e) {
            fireCameraErrorEvent(e.getMessage());
        }
    }

    private void fireCameraErrorEvent(String description) {
        if (listener != null) {
            listener.CameraErrorEvent(description);
        }
    }

    public void stop() {
        // The session is closed before the device, the reverse of the order in which they were
        // opened.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }
}
