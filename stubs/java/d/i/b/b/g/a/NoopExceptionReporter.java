// Stand-in for the Google Mobile Ads SDK disabled exception reporter (not served by any registry): drops reports.
package d.i.b.b.g.a;

public final class NoopExceptionReporter extends ExceptionReporter {

    public NoopExceptionReporter() {
    }

    @Override
    public void report(Throwable error, String where) {
    }
}
