// Stand-in for a Google transport-runtime type used by the ads SDK (not served by any registry): sends one request.
package d.i.b.a.i;

public interface RetryableTransport<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input);
}
