/*
 * Tests VideoTransportClient against the VideoServerStub relay and against a bare ServerSocket,
 * plus one test of TcpSend's thread handling. loggedIn is shared with RCTVideoViewTest and returns
 * only after the server has answered the client's login. The other tests swap in listeners that
 * count connection and disconnection events through latches and wait on them with timeouts.
 */
package com.dallevan.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallevan.event.ConnectSessionEventListener;
import com.dallevan.network.BaseTcpClient;
import com.dallevan.network.TcpSend;
import com.dallevan.stub.VideoServerStub;

import org.junit.Test;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class VideoTransportClientTest {

    /** Starts a client as `me` towards `target` and waits until the server has answered its login. */
    public static VideoTransportClient loggedIn(VideoServerStub server, final String me, String target)
            throws InterruptedException {
        // LoginCompletedEvent counts this latch down. loggedIn waits on it before handing the
        // client back.
        final CountDownLatch loginReply = new CountDownLatch(1);
        final VideoTransportClient client = new VideoTransportClient();
        client.setToGuid(target);
        client.setConnectSessionEventListener(new ConnectSessionEventListener() {
            @Override
            public void ConnectionCompletedEvent() {
                // The login is sent from the connection callback, so it goes out on the connection
                // that has just opened.
                client.login(me, "token");
            }

            @Override
            public void LoginCompletedEvent() {
                loginReply.countDown();
            }

            @Override
            public void DisconnectionEvent(String description) {
            }
        });
        client.start("127.0.0.1", server.getPort());
        // If the reply does not come within 10 s, the test fails with a message naming the
        // account.
        assertTrue("login of " + me + " answered", loginReply.await(10, TimeUnit.SECONDS));
        return client;
    }

    @Test(timeout = 30000)
    public void frameSentToPeerComesOutOfItsProvider() throws Exception {
        try (VideoServerStub server = new VideoServerStub(0)) {
            // Each client logs in targeting the other, so the relay forwards alice's frames to
            // bob's connection.
            VideoTransportClient alice = loggedIn(server, "alice", "bob");
            VideoTransportClient bob = loggedIn(server, "bob", "alice");
            // 5000 bytes holding i cast to byte, so the values wrap every 256 and misordered bytes
            // show up.
            byte[] frame = new byte[5000];
            for (int i = 0; i < frame.length; i++) {
                frame[i] = (byte) i;
            }
            alice.sendVideoData(frame);
            assertArrayEquals(frame, bob.getVideoProvider().getVideoFrame());
            alice.stop();
            bob.stop();
        }
    }

    @Test(timeout = 30000)
    public void serverClosingTheConnectionIsReportedAsDisconnection() throws Exception {
        // The relay is not in try-with-resources because this test closes it itself partway
        // through.
        VideoServerStub server = new VideoServerStub(0);
        VideoTransportClient client = loggedIn(server, "alice", "bob");
        final CountDownLatch disconnected = new CountDownLatch(1);
        // The listener is swapped after login, so only the disconnection is counted.
        client.setConnectSessionEventListener(new ConnectSessionEventListener() {
            @Override
            public void ConnectionCompletedEvent() {
            }

            @Override
            public void LoginCompletedEvent() {
            }

            @Override
            public void DisconnectionEvent(String description) {
                disconnected.countDown();
            }
        });
        // Closing the relay also closes its accepted connections, so the client's connection ends
        // from the server side.
        server.close();
        assertTrue(disconnected.await(10, TimeUnit.SECONDS));
        client.stop();
    }

    @Test(timeout = 30000)
    public void connectionResetIsReportedAsDisconnectionAndReconnected() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            final CountDownLatch disconnected = new CountDownLatch(1);
            // The count of 2 covers the first connection plus the reconnection that follows the
            // reset.
            final CountDownLatch connected = new CountDownLatch(2);
            VideoTransportClient client = new VideoTransportClient();
            client.setConnectSessionEventListener(new ConnectSessionEventListener() {
                @Override
                public void ConnectionCompletedEvent() {
                    connected.countDown();
                }

                @Override
                public void LoginCompletedEvent() {
                }

                @Override
                public void DisconnectionEvent(String description) {
                    disconnected.countDown();
                }
            });
            client.start("127.0.0.1", server.getLocalPort());
            Socket accepted = server.accept();
            // SO_LINGER on with a zero timeout makes close send a reset instead of an orderly FIN,
            // so the client sees a connection reset.
            accepted.setSoLinger(true, 0);
            accepted.close();
            assertTrue(disconnected.await(10, TimeUnit.SECONDS));
            // The listening socket is still open, so the reconnect completes through the accept
            // backlog even though it is never accepted.
            assertTrue(connected.await(10, TimeUnit.SECONDS));
            client.stop();
        }
    }

    @Test(timeout = 30000)
    public void senderRestartedWhilePausingAfterAFailedReconnectKeepsOneThread() throws Exception {
        int closedPort;
        // The socket is bound to a free port and closed at once, so later connections to that port
        // are most likely refused.
        try (ServerSocket server = new ServerSocket(0)) {
            closedPort = server.getLocalPort();
        }
        // A snapshot of the threads that already exist, so only threads started by TcpSend are
        // counted.
        Set<Thread> earlier = Thread.getAllStackTraces().keySet();
        TcpSend send = new TcpSend(new BaseTcpClient("127.0.0.1", closedPort));
        send.Start();
        // One queued byte makes the sender try to send over a connection that fails.
        send.PutData(new byte[1]);
        // Gives the failed attempt time to happen, so Stop and Start below land while the sender
        // is pausing.
        Thread.sleep(300);
        send.Stop();
        send.Start();
        int senders = 0;
        // Counts each SendData frame found on the stack of a thread that was not in the snapshot.
        // More than one frame means a second sender thread survived the restart.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getMethodName().equals("SendData") && !earlier.contains(thread.getKey())) {
                    senders++;
                }
            }
        }
        // Stop runs before the assertion, so the thread is ended even when the count is wrong.
        send.Stop();
        assertEquals(1, senders);
    }
}
