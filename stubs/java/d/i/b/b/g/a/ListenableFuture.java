// Stand-in for a Google Mobile Ads SDK future (not served by any registry): a Future that can notify on completion.
package d.i.b.b.g.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    /**
     * Runs the listener on the executor once the future is done (at once if it already is).
     */
    void addListener(Runnable listener, Executor executor);
}
