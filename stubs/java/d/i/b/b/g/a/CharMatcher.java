// Stand-in for a Google Mobile Ads SDK char matcher (not served by any registry): matches one character, or none.
package d.i.b.b.g.a;

public final class CharMatcher {

    /** Matches no character; the splitter's default trimmer. */
    static final CharMatcher NONE = new CharMatcher();

    private final char match;

    private final boolean matchesNothing;

    public CharMatcher(char match) {
        this.match = match;
        this.matchesNothing = false;
    }

    private CharMatcher() {
        this.match = 0;
        this.matchesNothing = true;
    }

    public boolean matches(char c) {
        return !matchesNothing && c == match;
    }

    /**
     * Index of the first match at or after start, or -1.
     */
    public int indexIn(CharSequence sequence, int start) {
        for (int i = start; i < sequence.length(); i++) {
            if (matches(sequence.charAt(i))) {
                return i;
            }
        }
        return -1;
    }
}
