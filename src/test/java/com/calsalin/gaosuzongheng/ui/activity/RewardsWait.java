/*
 * Polls a condition up to 300 times. Each round advances the main looper's clock by 20 ms and
 * sleeps 20 ms of real time. If the condition never holds, it fails with an AssertionError after
 * about 6 seconds of sleep.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Idles the main looper (Volley replies, handler messages and timer ticks arrive there) until done. */
final class RewardsWait {

    private RewardsWait() {
    }

    static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300; i++) {
            // idleFor moves the clock forward so delayed messages and timer ticks fire. The sleep
            // gives replies from other threads time to be posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
