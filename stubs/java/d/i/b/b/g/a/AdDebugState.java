// Stand-in for Google Mobile Ads SDK debug state (not served by any registry): debugging is never enabled.
package d.i.b.b.g.a;

import android.content.Context;

public final class AdDebugState {

    public static final Object lock = new Object();

    /** Guarded by lock. */
    public static boolean verboseLoggingEnabled;

    private AdDebugState() {
    }

    public static boolean isDebugEnabled(Context context) {
        return false;
    }
}
