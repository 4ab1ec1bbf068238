package com.dallevan.network;

import java.util.EventListener;

public abstract class BaceTcpEventListener implements EventListener {

	public abstract void ConnectionCompletedEvent();

	public abstract void DisconnectionEvent(String description);

	public abstract void DataAvailableEvent(byte[] data);

}
