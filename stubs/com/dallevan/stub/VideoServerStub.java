package com.dallevan.stub;

import com.dallevan.AudioTransportClient;
import com.dallevan.protocol.AudioDataProtocol;
import com.dallevan.protocol.AudioDataProtocolStruct;
import com.dallevan.utils.ByteUtils;
import com.valdevel.im.protobuf.entity.LiveStream;
import com.valdevel.im.protobuf.entity.Login;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the video server, which can't be had here: a small relay on a loopback port. It
 * answers a login (code 3) with a code-5 packet and remembers the connection under the login's
 * guid, forwards each stream packet (23 video, AudioTransportClient.AUDIO_CODE audio) to the
 * connection logged in under the message's targetGuid, and forgets a connection when it closes.
 * Run: VideoServerStub PORT
 */
public class VideoServerStub implements Closeable {

    private final AudioDataProtocol protocol = new AudioDataProtocol();
    private final ServerSocket serverSocket;
    private final Map<String, OutputStream> loggedIn = new ConcurrentHashMap<>();
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();

    public VideoServerStub(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(this::accept, "VideoServerStub").start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                sockets.add(socket);
                new Thread(() -> serve(socket)).start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private void serve(Socket socket) {
        String guid = null;
        OutputStream out = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            out = s.getOutputStream();
            while (true) {
                byte[] packet = new byte[AudioDataProtocol.HEADER_SIZE];
                in.readFully(packet);
                int length = ByteUtils.bigEndian2Int(packet);
                packet = Arrays.copyOf(packet, AudioDataProtocol.HEADER_SIZE + length);
                in.readFully(packet, AudioDataProtocol.HEADER_SIZE, length);
                AudioDataProtocolStruct struct = protocol.UnPacket(packet, false);
                byte[] body = struct.DataList.get(0);
                if (struct.Code == 3) {
                    guid = Login.LoginMsg.parseFrom(body).getGuid();
                    loggedIn.put(guid, out);
                    send(out, protocol.Packet(new byte[0], 0, 5));
                } else if (struct.Code == 23 || struct.Code == AudioTransportClient.AUDIO_CODE) {
                    OutputStream target = loggedIn.get(LiveStream.LiveStreamMsg.parseFrom(body).getTargetGuid());
                    if (target != null) {
                        send(target, packet);
                    }
                }
            }
        } catch (IOException e) {
            // the connection closed
        } finally {
            sockets.remove(socket);
            if (guid != null) {
                loggedIn.remove(guid, out);
            }
        }
    }

    private static void send(OutputStream out, byte[] packet) {
        synchronized (out) {
            try {
                out.write(packet);
                out.flush();
            } catch (IOException e) {
                // the target's own thread sees the closed connection
            }
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        for (Socket socket : sockets) {
            socket.close();
        }
    }

    public static void main(String[] args) throws IOException {
        VideoServerStub server = new VideoServerStub(Integer.parseInt(args[0]));
        System.out.println("VideoServerStub listening on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort());
    }
}
