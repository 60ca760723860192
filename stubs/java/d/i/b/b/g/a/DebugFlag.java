// Stand-in for a Google Mobile Ads SDK debug flag (not served by any registry): exception reporting is off.
package d.i.b.b.g.a;

public final class DebugFlag {

    public static final Supplier<Boolean> exceptionReportingEnabled = new Supplier<Boolean>() {
        @Override
        public Boolean get() {
            return Boolean.FALSE;
        }
    };

    private DebugFlag() {
    }
}
