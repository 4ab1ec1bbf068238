package com.dallevan.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Collection;
import java.util.HashSet;

public class BaseTcpClient {

    private String IP;
    private int port;
    private Socket socket;
    private Thread thread;
    private InputStream inputStream;
    private OutputStream outputStream;

    private TcpSend transportClientSend;
    private TcpReceive transportClientReceive;
    // 连接失败后每隔1s重新连接
    private volatile boolean isReconnecting = false;
    private volatile boolean reconnecting = false;
    private volatile boolean isRunnning;

    private int receiveBufferSize;

    public Socket getSocket() {
        return socket;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    private Collection<BaceTcpEventListener> listeners;

    public BaseTcpClient(String IP, int port) {
        this.IP = IP;
        this.port = port;
        receiveBufferSize = 4 * 1024 * 1024;
        transportClientSend = new TcpSend(this);
        transportClientReceive = new TcpReceive(this);
    }

    public BaseTcpClient(String IP, int port, int receiveBufferSize) {
        this.IP = IP;
        this.port = port;
        this.receiveBufferSize = receiveBufferSize;
        transportClientSend = new TcpSend(this);
        transportClientReceive = new TcpReceive(this);
    }

    public void setOnBaceTcpEventListener(BaceTcpEventListener listener) {
        if (listeners == null) {
            listeners = new HashSet<>();
        }
        listeners.add(listener);
    }

    public void removeBaceTcpEventListener(BaceTcpEventListener listener) {
        if (listeners == null)
            return;
        listeners.remove(listener);
    }

    public void fireConnectionCompletedEvent() {
        if (listeners == null) {
            return;
        }
        for (BaceTcpEventListener listener : listeners) {
            listener.ConnectionCompletedEvent();
        }
    }

    public void fireDisconnectionEvent(String description) {
        if (listeners == null) {
            return;
        }
        for (BaceTcpEventListener listener : listeners) {
            listener.DisconnectionEvent(description);
        }
    }

    public void fireDataAvailableEvent(byte[] data) {
        if (listeners == null) {
            return;
        }
        for (BaceTcpEventListener listener : listeners) {
            listener.DataAvailableEvent(data);
        }
    }

    public void start() {
        isRunnning = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                reconnectThread();
            }
        });
        thread.start();
    }

    public void putData(byte[] data) {
        if (isReconnecting)
            return;
        if (transportClientSend != null) {
            transportClientSend.PutData(data);
        }
    }

    public void receiveData(byte[] data) {
        fireDataAvailableEvent(data);
    }

    private void reconnectThread() {
        connect();
        if (isRunnning) {
            if (transportClientReceive != null) {
                transportClientReceive.Start();
            }
            if (transportClientSend != null) {
                transportClientSend.Start();
            }
            fireConnectionCompletedEvent();
        }
    }

    private void connect() {
        isReconnecting = true;
        while (isRunnning) {
            try {
                if (socket != null) {
                    this.socket.close();
                }
                this.socket = new Socket();
                socket.setSoTimeout(5000);
                InetSocketAddress address = new InetSocketAddress(IP, port);
                socket.setKeepAlive(true);
                socket.setReceiveBufferSize(receiveBufferSize);
                socket.connect(address);
                socket.setKeepAlive(true);
                socket.setReceiveBufferSize(receiveBufferSize);
                if (socket.isConnected()) {
                    outputStream = this.socket.getOutputStream();
                    inputStream = this.socket.getInputStream();
                    if (outputStream != null) {

                        // 连接成功
                        reconnecting = false;
                    } else {

                        reconnecting = true;
                    }
                } else {
                    reconnecting = true;
                }
            } catch (Exception e) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                continue;
            }
            isReconnecting = false;
            break;
        }
    }

    public void reconnect() {
        if (!isReconnecting) {
            fireDisconnectionEvent(null);
        }
        isReconnecting = true;
        try {
            if (socket != null) {
                this.socket.close();
            }
            this.socket = new Socket();
            socket.setSoTimeout(5000);
            InetSocketAddress address = new InetSocketAddress(IP, port);
            socket.setKeepAlive(true);
            socket.setReceiveBufferSize(receiveBufferSize);
            socket.connect(address);
            socket.setKeepAlive(true);
            socket.setReceiveBufferSize(receiveBufferSize);
            if (socket.isConnected()) {
                outputStream = this.socket.getOutputStream();
                inputStream = this.socket.getInputStream();
                if (outputStream != null) {

                    // 连接成功
                    isReconnecting = false;
                } else {

                    isReconnecting = true;
                }
            } else {
                isReconnecting = true;
            }
        } catch (Exception e) {
        }

        if (!isReconnecting) {
            fireConnectionCompletedEvent();
        }
    }

    public void stop() {
        isRunnning = false;
        if (thread != null && thread.isAlive()) {
            if (thread != null) {
                boolean retry = true;
                while (retry) {
                    try {
                        thread.join(100);
                        retry = false;
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        if (transportClientSend != null) {
            transportClientSend.Stop();
            transportClientSend = null;
        }
        if (transportClientReceive != null) {
            transportClientReceive.Stop();
            transportClientReceive = null;

        }
        close();

    }

    public void close() {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = null;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputStream = null;
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }
}
