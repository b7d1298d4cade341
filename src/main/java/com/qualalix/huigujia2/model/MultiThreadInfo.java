/*
 * Shared state for work spread over threads: a counter that only grows and a termination flag. The
 * counter is atomic, and the flag is volatile, so reads without a lock still see the latest value
 * set.
 */
package com.qualalix.huigujia2.model;

import java.util.concurrent.atomic.AtomicInteger;

public class MultiThreadInfo {

    private AtomicInteger threadCount = new AtomicInteger();
    private volatile boolean terminated;

    public int getThreadCount() {
        return threadCount.get();
    }

    public void addThreadCount() {
        threadCount.incrementAndGet();
    }

    public boolean isTerminated() {
        return terminated;
    }

    public synchronized void setTerminated(boolean terminated) {
        this.terminated = terminated;
    }
}
