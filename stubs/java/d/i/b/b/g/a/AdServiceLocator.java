// Stand-in for the Google Mobile Ads SDK service locator (not served by any registry): flag store and unit helper.
package d.i.b.b.g.a;

import android.content.Context;
import android.util.TypedValue;

public final class AdServiceLocator {

    public static final AdServiceLocator instance = new AdServiceLocator();

    public final FlagStore flagStore = new FlagStore();

    public final ClientUtil clientUtil = new ClientUtil();

    private AdServiceLocator() {
    }

    public static final class FlagStore {

        FlagStore() {
        }

        /**
         * No remote configuration exists, so each flag answers its default.
         */
        public <T> T get(AdFlags.Flag<T> flag) {
            return flag.defaultValue;
        }
    }

    public static final class ClientUtil {

        ClientUtil() {
        }

        public int dipToPixels(Context context, int dipValue) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                    context.getResources().getDisplayMetrics());
        }
    }
}
