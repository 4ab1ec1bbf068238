package com.dallevan.network;

import com.dallevan.protocol.AudioDataProtocol;
import com.dallevan.utils.ByteUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class TcpReceive {
    private Thread thread;
    private volatile boolean isRunnning;

    private BaseTcpClient baseTcpClient;

    public TcpReceive(BaseTcpClient baseTcpClient) {
        this.baseTcpClient = baseTcpClient;
    }

    public void Start() {
        isRunnning = true;
        if (thread == null || !thread.isAlive()) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ReceiveData();
                }
            });
            thread.start();
        }
    }

    private void ReceiveData() {
        while (isRunnning) {
            try {
                if (baseTcpClient.getSocket() != null && baseTcpClient.getInputStream() != null
                        && baseTcpClient.getSocket().isConnected()) {
                    byte[] header = new byte[AudioDataProtocol.HEADER_SIZE];
                    ReadBytes(header, 0, AudioDataProtocol.HEADER_SIZE);
                    int length = ByteUtils.bigEndian2Int(header);
                    byte[] dataBuffer = new byte[length + AudioDataProtocol.HEADER_SIZE];
                    // 装上头
                    System.arraycopy(header, 0, dataBuffer, 0, AudioDataProtocol.HEADER_SIZE);
                    ReadBytes(dataBuffer, AudioDataProtocol.HEADER_SIZE, length);
                    baseTcpClient.receiveData(dataBuffer);
                } else {
                    baseTcpClient.reconnect();
                    Thread.sleep(1000);
                }
            } catch (Exception e) {
            }
        }
    }

    private void ReadBytes(byte[] dataBuffer, int startIndex, int length) throws Exception {
        int bytesRead = 0;
        int offset, len, read;
        do {
            try {
                offset = startIndex + bytesRead;
                len = length - bytesRead;
                read = baseTcpClient.getInputStream().read(dataBuffer, offset, len);
            } catch (SocketTimeoutException e) {
                read = 0;
            } catch (IOException e) {
                e.printStackTrace();
                read = -1;
            }
            if (read < 0) {
                // The server closed or reset the connection. After Stop the socket is closed here
                // on purpose.
                if (isRunnning) {
                    baseTcpClient.reconnect();
                }
                throw new Exception();
            }
            if (read == 0) {
                if (!baseTcpClient.getSocket().isConnected()) {
                    throw new Exception();
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            bytesRead += read;
        } while (isRunnning && (length - bytesRead > 0));
    }

    public void Stop() {
        isRunnning = false;
        if (thread != null && thread.isAlive()) {
            try {
                thread.join(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!thread.isAlive()) {
                thread = null;
            }
        }
    }

}
