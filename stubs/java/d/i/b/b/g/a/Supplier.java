// Stand-in for a Google Mobile Ads SDK supplier (not served by any registry): produces one value.
package d.i.b.b.g.a;

public interface Supplier<T> {
    T get();
}
