// Stand-in for Google Mobile Ads SDK flags (not served by any registry): every flag answers its plain default.
package d.i.b.b.g.a;

public final class AdFlags {

    public static final Flag<Boolean> exceptionReportingDisabled = new Flag<>(Boolean.FALSE);
    public static final Flag<Boolean> nativeTemplateSignalEnabled = new Flag<>(Boolean.FALSE);
    public static final Flag<Boolean> packageCheckOverrideEnabled = new Flag<>(Boolean.FALSE);
    public static final Flag<Boolean> packageCheckOverrideValue = new Flag<>(Boolean.FALSE);
    public static final Flag<String> packageAllowlist = new Flag<>("");
    public static final Flag<Boolean> versionLimitEnabled = new Flag<>(Boolean.FALSE);
    public static final Flag<Boolean> versionLimitBypassed = new Flag<>(Boolean.FALSE);
    public static final Flag<Boolean> checkScrollViewParent = new Flag<>(Boolean.FALSE);
    public static final Flag<Integer> overlayWindowFlags = new Flag<>(0);

    private AdFlags() {
    }

    public static final class Flag<T> {

        final T defaultValue;

        Flag(T defaultValue) {
            this.defaultValue = defaultValue;
        }
    }
}
