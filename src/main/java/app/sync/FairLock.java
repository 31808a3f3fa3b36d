/*
 * Wraps a fair ReentrantLock so waiting threads acquire in arrival order; InputQueue guards its
 * ring buffer with it. Each acquire or successful tryAcquire must be matched by release on the
 * same thread.
 */
package app.sync;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class FairLock {
    private ReentrantLock lock = null;

    public FairLock() {
        this.lock = new ReentrantLock(true);
    }

    public int getWaitCount() {
        return this.lock.getQueueLength();
    }

    public boolean isHeld() {
        return this.lock.isLocked();
    }

    public void acquire() {
        this.lock.lock();
    }

    public boolean tryAcquire(int i, TimeUnit timeUnit) {
        try {
            return this.lock.tryLock(i, timeUnit);
        } catch (InterruptedException e) {
            return false;
        }
    }

    public void release() {
        this.lock.unlock();
    }
}
