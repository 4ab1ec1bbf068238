/*
 * Hosts a remote-video player and a small local camera preview, and runs a call session over a
 * transport client. Setters collect the connection settings. start() connects and logs in once the
 * connection completes. Only after login does it open the camera into the preview surface and the
 * streamer's surface, then start streaming and playback. stop() tears these down, and detaching
 * from the window releases the preview texture and surface.
 */
package com.dallevan.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.dallevan.event.ConnectSessionEventListener;

public class RCTVideoView extends ViewGroup {

    private CameraProviderEventListener cameraProviderEventListener;
    private VideoTransportClient _videoTransportClient = new VideoTransportClient();
    private CameraStreamer cameraStreamer;
    private CameraProvider cameraProvider;
    private String ip;
    private int port;
    private String loginAccountGuid;
    private String loginToken;
    private String toTargetAccountGuid;
    private final Context _context;
    private Surface videoSurface;
    private SurfaceTexture videoTexture;
    private AvcVideoView avcView;
    private TextureView previewView;
    private SurfaceTexture previewTexture;
    private Surface previewSurface;
    private TextureView videoTextrueView;
    private int cameraDirection;
    private int direction;

    public void setTcpIp(String ip) {
        this.ip = ip;
    }

    public void setCameraDirection(int cameraDirection) {
        this.cameraDirection = cameraDirection;
        // Forwarded at once because the streamer already exists; the stored value is also passed
        // to the camera when login completes.
        cameraStreamer.setDirection(cameraDirection);
    }

    public Integer getCameraDirection() {
        return cameraDirection;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setAccountGuid(String accountGuid) {
        loginAccountGuid = accountGuid;
    }

    public void setToken(String token) {
        loginToken = token;
    }

    public void setTargetAccountGuid(String targetAccountGuid) {
        toTargetAccountGuid = targetAccountGuid;
        // Reaches the client immediately, unlike ip, port, guid and token, which are only read
        // when start() runs or the connection completes.
        _videoTransportClient.setToGuid(toTargetAccountGuid);
    }

    public RCTVideoView(Context context) {
        super(context);
        cameraStreamer = new CameraStreamer(720, 1280, 1000 * 1024 * 1024, 10, _videoTransportClient);
        avcView = new AvcVideoView(context);
        previewView = new TextureView(context);
        previewTexture = previewView.getSurfaceTexture();
        cameraProvider = new CameraProvider();

        previewView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A preview surface made before layout sits on a standalone texture; swapping that
                // texture into the view makes frames drawn to the surface visible.
                if (previewSurface != null) {
                    previewView.setSurfaceTexture(previewTexture);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {


            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false leaves releasing to this class: the texture is kept here and
                // released in onDetachedFromWindow.
                previewTexture = surface;
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });



        addView(avcView);
        addView(previewView);
        avcView.init(avcView.getContext());
        _context = context;
    }

    public Surface getSurface() {
        if (previewSurface == null) {
            // Created lazily, so repeated calls return the same Surface until detach clears it.
            SurfaceTexture texture = previewView.getSurfaceTexture();
            if (texture == null) {
                // Not laid out yet: the kept texture is handed to the view once it is available.
                previewTexture = texture = new SurfaceTexture(false);
            }
            previewSurface = new Surface(texture);
        }
        return previewSurface;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutViewFinder(left, top, right, bottom);
    }

    /**
     * Binds the remote video source and lays out the remote view and the local preview.
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    private void layoutViewFinder(int left, int top, int right, int bottom) {
        // Runs on every layout pass, so the source and display mode are re-applied each time.
        avcView.setSource(_videoTransportClient.getVideoProvider());
        avcView.setDisplayMode(AvcVideoView.DISPLAY_MODE_FILL);
        avcView.showFps(false);
        // The preview is fixed at 300x400 pixels in the top-left corner; the remote view gets the
        // bounds passed to onLayout.
        previewView.layout(0, 0, 300, 400);
        avcView.layout(left, top, right, bottom);
    }

    public void start() {

        _videoTransportClient.setConnectSessionEventListener(new ConnectSessionEventListener() {

            @Override
            public void ConnectionCompletedEvent() {
                // Login waits for the connection, using the guid and token set at that moment.
                _videoTransportClient.login(loginAccountGuid, loginToken, 1);
            }

            @Override
            public void LoginCompletedEvent() {
                // The camera opens only after login, so captured frames have a session to go to.
                cameraProvider.open(_context, RCTVideoView.this.getSurface(), cameraStreamer.getSurface(), cameraProviderEventListener, cameraDirection);
                cameraStreamer.start();
                avcView.startPlayback();
            }

            @Override
            public void DisconnectionEvent(String reason) {
            }
        });

        // Connecting fires the listener above, so it is registered first.
        _videoTransportClient.start(ip, port, 4 * 1024 * 1024);
    }

    public void stop() {
        // 视频播放停止
        cameraStreamer.quit();
        avcView.stopPlayback();
        cameraProvider.stop();
        _videoTransportClient.stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
    }
}
