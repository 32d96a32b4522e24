/*
 * Loops while the condition is false and a 15-second real-time deadline has not passed, idling the
 * main looper and then sleeping 10 ms each round. Afterwards it fails with the given message if
 * the condition still does not hold.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Idles the main looper (handlers, Volley replies) until done holds, for at most 15 seconds. */
final class Waits {
    private Waits() {
    }

    static void until(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checking once more after the loop covers both ways out, so a condition met on the last
        // idle still passes.
        assertTrue(what, done.getAsBoolean());
    }
}
