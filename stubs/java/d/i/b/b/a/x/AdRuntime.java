// Stand-in for the Google Mobile Ads SDK runtime (not served by any registry): holds the shared view helper.
package d.i.b.b.a.x;

import d.i.b.b.a.x.b.ViewHelper;

public final class AdRuntime {

    public static final AdRuntime instance = new AdRuntime();

    public final ViewHelper viewHelper = new ViewHelper();

    private AdRuntime() {
    }
}
