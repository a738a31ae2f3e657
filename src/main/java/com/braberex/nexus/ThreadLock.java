/*
 * Reentrant lock owned by one thread at a time, with a depth count of nested acquisitions. Other
 * threads spin on a compare-and-set of the owner, sleeping 100 ms between tries. Each lock must be
 * paired with an unlock by the same thread.
 */
package com.braberex.nexus;

import java.util.concurrent.atomic.AtomicReference;

public class ThreadLock {
  private AtomicReference<Thread> owner;
  private volatile int depth;

  public ThreadLock() {
    owner = new AtomicReference<>();
  }

  /**
   * Never waits: it takes a free lock, re-enters one already held by this thread, or returns
   * false.
   */
  public boolean tryLock() {
    if (owner.get() == null) {
      if (owner.compareAndSet(null, Thread.currentThread())) {
        depth = 1;
        return true;
      } else {
        return false;
      }
    } else if (owner.get() == Thread.currentThread()) {
      ++depth;
      return true;
    }
    return false;
  }

  public void lock() {
    if (owner.get() == null && owner.compareAndSet(null, Thread.currentThread())) {
      depth = 1;
    } else if (owner.get() == Thread.currentThread()) {
      ++depth;
    } else {
      // Waiting continues through interrupts; the interrupt status is restored once the lock is held.
      boolean interrupted = false;
      while (!owner.compareAndSet(null, Thread.currentThread())) {
        try {
          Thread.sleep(100);
        } catch (InterruptedException ignore) {
          interrupted = true;
        }
      }

      depth = 1;
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  public boolean unlock() {
    if (owner.get() == Thread.currentThread()) {
      if (depth > 0) {
        --depth;
      }

      if (depth == 0) {
        // True only on the unlock that releases the lock; a call from a thread that is not the
        // owner returns false and changes nothing.
        return owner.compareAndSet(Thread.currentThread(), null);
      }
    }

    return false;
  }

  public boolean isHeldByOther() {
    return owner.get() != null && owner.get() != Thread.currentThread() && depth > 0;
  }
}
