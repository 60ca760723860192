// Stand-in for the Google Mobile Ads SDK logger (not served by any registry): writes to logcat under "Ads".
package d.i.b.b.d.q;

import android.os.Build;
import android.util.Log;

import d.i.b.b.g.a.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class AdLog {

    private static final String TAG = "Ads";

    private AdLog() {
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    /**
     * Logs the failure, if any, once the future completes; success is silent.
     */
    public static void logOnFailure(final ListenableFuture<?> future, final String taskName) {
        future.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    future.get();
                } catch (ExecutionException e) {
                    logError(taskName + " failed.", e.getCause());
                } catch (CancellationException e) {
                    logWarning(taskName + " was cancelled.");
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }, new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    public static boolean isLoggable(int level) {
        return Log.isLoggable(TAG, level);
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
