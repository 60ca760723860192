// Stand-in for the Google Mobile Ads SDK debug-log updater (not served by any registry): there is nothing to fetch.
package d.i.b.b.a.x.b;

import android.content.Context;

import d.i.b.b.g.a.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public final class AdDebugLogUpdater {

    public AdDebugLogUpdater(Context context) {
    }

    /**
     * The stand-in has no debug server to ask, so the update is already complete when returned.
     */
    public ListenableFuture<Void> updateEnablement() {
        return new CompletedFuture();
    }

    private static final class CompletedFuture extends FutureTask<Void> implements ListenableFuture<Void> {

        CompletedFuture() {
            super(new Runnable() {
                @Override
                public void run() {
                }
            }, null);
            run();
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }
    }
}
