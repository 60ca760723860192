// Stand-in for a Google Mobile Ads SDK switch map (not served by any registry): iterator state to switch case.
package d.i.b.b.g.a;

public final class SplitterTypeMap {

    /**
     * Indexed by SplitterIterator.state - 1: ready (1) maps to 2 "has next", not ready (2) to 0
     * "compute", done (3) to 1 "no next", failed (4) to 0.
     */
    public static final int[] states = {2, 0, 1, 0};

    private SplitterTypeMap() {
    }
}
