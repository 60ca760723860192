// Stand-in for a Google Mobile Ads SDK verbose-log flag (not served by any registry): verbose logging is off.
package d.i.b.b.g.a;

public final class VerboseLogFlag {

    public static final Supplier<Boolean> enabled = new Supplier<Boolean>() {
        @Override
        public Boolean get() {
            return Boolean.FALSE;
        }
    };

    private VerboseLogFlag() {
    }
}
