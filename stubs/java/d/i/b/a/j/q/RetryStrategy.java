// Stand-in for a Google transport-runtime retry strategy type (not served by any registry): named only as a parameter type.
package d.i.b.a.j.q;

public interface RetryStrategy<TInput, TResult> {
}
