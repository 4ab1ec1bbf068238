package com.dallevan.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.dallevan.event.ConnectSessionEventListener;
import com.dallevan.stub.VideoServerStub;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class VideoTransportClientTest {

    /** Starts a client as `me` towards `target` and waits until the server has answered its login. */
    public static VideoTransportClient loggedIn(VideoServerStub server, final String me, String target)
            throws InterruptedException {
        final CountDownLatch loginReply = new CountDownLatch(1);
        final VideoTransportClient client = new VideoTransportClient();
        client.setToGuid(target);
        client.setConnectSessionEventListener(new ConnectSessionEventListener() {
            @Override
            public void ConnectionCompletedEvent() {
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
        assertTrue("login of " + me + " answered", loginReply.await(10, TimeUnit.SECONDS));
        return client;
    }

    @Test(timeout = 30000)
    public void frameSentToPeerComesOutOfItsProvider() throws Exception {
        try (VideoServerStub server = new VideoServerStub(0)) {
            VideoTransportClient alice = loggedIn(server, "alice", "bob");
            VideoTransportClient bob = loggedIn(server, "bob", "alice");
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
        VideoServerStub server = new VideoServerStub(0);
        VideoTransportClient client = loggedIn(server, "alice", "bob");
        final CountDownLatch disconnected = new CountDownLatch(1);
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
        server.close();
        assertTrue(disconnected.await(10, TimeUnit.SECONDS));
        client.stop();
    }
}
