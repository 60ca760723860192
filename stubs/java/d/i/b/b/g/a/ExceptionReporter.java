// Stand-in for the Google Mobile Ads SDK exception reporter (not served by any registry): logs reports locally.
package d.i.b.b.g.a;

import android.content.Context;

import d.i.b.b.d.q.AdLog;

import java.util.concurrent.Executor;

public class ExceptionReporter {

    public static final Object lock = new Object();

    /** Created once under lock. */
    public static volatile ExceptionReporter instance;

    private final Executor executor;

    public ExceptionReporter(Context context, Executor executor) {
        this.executor = executor;
    }

    ExceptionReporter() {
        this.executor = null;
    }

    /**
     * Nothing is sent anywhere; the exception is logged on the executor.
     */
    public void report(final Throwable error, final String where) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AdLog.logError("Exception reported from " + where, error);
            }
        });
    }
}
