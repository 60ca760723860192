// Stand-in for an obfuscated Google Mobile Ads SDK helper (not served by any registry): a null check and an error log.
package d.i.b.b.d.q;

public final class f_2 {

    private f_2() {
    }

    /**
     * Throws NullPointerException with the message when the reference is null.
     */
    public static void Q0(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void O2(String message, Throwable cause) {
        AdLog.logError(message, cause);
    }
}
