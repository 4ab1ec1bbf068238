package com.dallevan.network;

import java.util.concurrent.ConcurrentLinkedQueue;

public class TcpSend {
    private BaseTcpClient baseTcpClient;
    private ConcurrentLinkedQueue<byte[]> quene = new ConcurrentLinkedQueue<>();

    private Thread thread;
    private volatile boolean isRunnning;
    // 连接失败后每隔1s重新连接
    private volatile boolean isReconnecting = false;

    private int TCP_PACKET_SIZE = 1024;

    public TcpSend(BaseTcpClient baseTcpClient) {
        this.baseTcpClient = baseTcpClient;
    }

    public void Start() {
        isRunnning = true;
        if (thread == null || !thread.isAlive()) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    SendData();
                }
            });
            thread.start();
        }
    }

    private void SendData() {
        while (isRunnning) {
            byte[] bytes = quene.poll();
            if (bytes != null) {
                int offset = 0;
                do {
                    if (!isRunnning)
                        break;
                    int len = bytes.length - offset;
                    if (len > TCP_PACKET_SIZE)
                        len = TCP_PACKET_SIZE;
                    byte[] sendBuffer = new byte[len];
                    System.arraycopy(bytes, offset, sendBuffer, 0, len);
                    offset += len;
                    try {
                        if (baseTcpClient.getOutputStream() == null || baseTcpClient.getSocket() == null
                                || !baseTcpClient.getSocket().isConnected()) {
                            isReconnecting = true;
                            baseTcpClient.reconnect();
                            isReconnecting = false;
                            Thread.sleep(1000);
                            break;
                        }
                        baseTcpClient.getOutputStream().write(sendBuffer);
                    } catch (Exception e) {
                        isReconnecting = true;
                        baseTcpClient.reconnect();
                        isReconnecting = false;
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        break;
                    }
                } while (bytes.length > offset);
            } else {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void PutData(byte[] data) {
        if (!isRunnning)
            return;
        if (!isReconnecting) {
            quene.offer(data);
        }
    }

    public void Stop() {
        isRunnning = false;
        if (thread != null && thread.isAlive()) {
            try {
                thread.join(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!thread.isAlive()) {
                thread = null;
            }
        }
        while (quene.size() > 0) {
            quene.clear();
        }
    }

    private int sendKeyIndex = 0;
    private int inputKeyIndex = 0;
}
