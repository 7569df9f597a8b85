/*
 * Polls a condition, draining the main looper and sleeping 10 ms between checks, until the
 * condition holds or 10 seconds pass.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a backend answer has arrived (answers come from worker threads). */
public final class Looping {
    private Looping() {
    }

    public static void until(BooleanSupplier done) {
        // The deadline is 10,000 ms from the first call, not from the last progress.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last drain after the condition holds, so work queued by then has run before the
        // method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
