// Stand-in for a Google Mobile Ads SDK string splitter (not served by any registry): splits on one separator character.
package d.i.b.b.g.a;

public final class Splitter {

    public final Strategy strategy;

    final CharMatcher trimmer;

    final int limit;

    private Splitter(Strategy strategy) {
        this.strategy = strategy;
        this.trimmer = CharMatcher.NONE;
        this.limit = Integer.MAX_VALUE;
    }

    public static Splitter on(CharMatcher separator) {
        return new Splitter(new Strategy(separator));
    }

    public static final class Strategy {

        public final CharMatcher separatorMatcher;

        Strategy(CharMatcher separatorMatcher) {
            this.separatorMatcher = separatorMatcher;
        }
    }
}
