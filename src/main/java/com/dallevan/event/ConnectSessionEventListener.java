package com.dallevan.event;

import java.util.EventListener;

public abstract class ConnectSessionEventListener implements EventListener {

    public abstract void LoginCompletedEvent();

    public abstract void ConnectionCompletedEvent();

    public abstract void DisconnectionEvent(String description);

}
