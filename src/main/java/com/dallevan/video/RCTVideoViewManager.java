/*
 * Makes RCTVideoView available to React Native. Each prop forwards its value to the setter of the
 * same name on the view, and the string commands start and stop call the view's start and stop;
 * any other command id is ignored.
 */
package com.dallevan.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RCTVideoViewManager extends SimpleViewManager<RCTVideoView> {

    @NonNull
    @Override
    public String getName() {
        // The name the JavaScript side must use for this native component.
        return "RCTVideoView";
    }

    @NonNull
    @Override
    protected RCTVideoView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new RCTVideoView(reactContext);
    }

    /**
     * React applies props in its own order, so each setter only stores one value on the view.
     */
    @ReactProp(name = "tcpIp")
    public void setTcpIp(RCTVideoView view, String tcpIp) {
        view.setTcpIp(tcpIp);
    }

    @ReactProp(name = "port")
    public void setPort(RCTVideoView view, int port) {
        view.setPort(port);
    }

    @ReactProp(name = "accountGuid")
    public void setAccountGuid(RCTVideoView view, String accountGuid) {
        view.setAccountGuid(accountGuid);
    }

    @ReactProp(name = "token")
    public void setToken(RCTVideoView view, String token) {
        view.setToken(token);
    }

    @ReactProp(name = "targetAccountGuid")
    public void setTargetAccountGuid(RCTVideoView view, String targetAccountGuid) {
        view.setTargetAccountGuid(targetAccountGuid);
    }

    @ReactProp(name = "cameraDirection")
    public void setCameraDirection(RCTVideoView view, int cameraDirection) {
        view.setCameraDirection(cameraDirection);
    }

    @Override
    public void receiveCommand(@NonNull RCTVideoView view, String commandId, @Nullable ReadableArray args) {
        // Commands are matched by string; an unknown id does nothing.
        if ("start".equals(commandId)) {
            view.start();
        } else if ("stop".equals(commandId)) {
            view.stop();
        }
    }
}
