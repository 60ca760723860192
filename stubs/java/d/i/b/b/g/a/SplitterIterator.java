// Stand-in for a Google Mobile Ads SDK split iterator (not served by any registry): yields the pieces between separators.
package d.i.b.b.g.a;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Fields are public because callers may drive the state machine by hand: state is 1 ready,
 * 2 not ready, 3 done, 4 failed; offset is where the next piece starts, or -1 after the last.
 */
public final class SplitterIterator implements Iterator<String> {

    private static final int READY = 1;
    private static final int NOT_READY = 2;
    private static final int DONE = 3;
    private static final int FAILED = 4;

    public final Splitter.Strategy strategy;

    public final CharMatcher trimmer;

    public final CharSequence toSplit;

    public int state = NOT_READY;

    public int offset;

    public int limit;

    public String nextValue;

    public SplitterIterator(Splitter.Strategy strategy, Splitter splitter, CharSequence toSplit) {
        this.strategy = strategy;
        this.trimmer = splitter.trimmer;
        this.limit = splitter.limit;
        this.toSplit = toSplit;
    }

    @Override
    public boolean hasNext() {
        switch (state) {
            case READY:
                return true;
            case DONE:
                return false;
            case FAILED:
                throw new IllegalStateException();
            default:
                state = FAILED;
                nextValue = computeNext();
                if (state == DONE) {
                    return false;
                }
                state = READY;
                return true;
        }
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = NOT_READY;
        String value = nextValue;
        nextValue = null;
        return value;
    }

    private String computeNext() {
        if (offset == -1) {
            state = DONE;
            return null;
        }
        int start = offset;
        int end = strategy.separatorMatcher.indexIn(toSplit, start);
        // The last allowed piece takes the rest of the string, separators included.
        if (end == -1 || limit == 1) {
            end = toSplit.length();
            offset = -1;
        } else {
            offset = end + 1;
            limit--;
        }
        while (start < end && trimmer.matches(toSplit.charAt(start))) {
            start++;
        }
        while (end > start && trimmer.matches(toSplit.charAt(end - 1))) {
            end--;
        }
        return toSplit.subSequence(start, end).toString();
    }
}
