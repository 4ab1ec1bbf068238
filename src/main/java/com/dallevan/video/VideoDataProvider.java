/*
 * Bounded queue of up to ten frames between a producer and a blocking reader; frames offered while
 * it is full are dropped.
 */
package com.dallevan.video;

import java.util.concurrent.LinkedBlockingQueue;

public class VideoDataProvider {
    private volatile LinkedBlockingQueue<byte[]> Queue = new LinkedBlockingQueue<>(10);

    public VideoDataProvider() {
    }

    public byte[] getVideoFrame() {
        byte[] res = null;
        try {
            res = Queue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return res;
    }

    public void addVideoFrame(byte[] videoFrame) {
        Queue.offer(videoFrame);
    }

    public void start() {
        // The one-byte frame wakes a reader blocked on the old queue before that queue is
        // replaced.
        Queue.offer(new byte[1]);
        Queue = new LinkedBlockingQueue<>(10);
    }

    public void stop() {
        Queue.offer(new byte[1]);
    }
}
