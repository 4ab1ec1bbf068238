/*
 * Callbacks that CameraProvider fires when its capture session starts or a step fails.
 */
package com.dallevan.video;

import java.util.EventListener;

public abstract class CameraProviderEventListener implements EventListener {

    public abstract void CameraOpenedEvent();

    public abstract void CameraErrorEvent(String description);

}
