// Stand-in for a Google Mobile Ads SDK toString helper (not served by any registry): renders "Name{fields}".
package d.i.b.b.d.n;

import java.util.List;

public final class ToStringHelper {

    private final Object instance;

    private final List<String> fields;

    /**
     * Fields are already rendered as "name=value"; null means none.
     */
    public ToStringHelper(Object instance, List<String> fields) {
        this.instance = instance;
        this.fields = fields;
    }

    @Override
    public String toString() {
        String name = instance == null ? "null" : instance.getClass().getSimpleName();
        return name + "{" + (fields == null ? "" : String.join(", ", fields)) + "}";
    }
}
