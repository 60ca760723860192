/*
 * Walks both strings in step, one run at a time. readChunk supplies each run of only digits or
 * only non-digits, and each marker advances by that run's length. Two digit runs are compared as
 * numbers, and any other pair is compared lexically. The first difference decides the result.
 */
package app.media;

import java.util.Comparator;

// Orders strings so that runs of digits compare by numeric value.
public class NaturalOrderComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        String s1 = (String) o1;
        String s2 = (String) o2;
        int thisMarker = 0;
        int thatMarker = 0;
        int result = 0;

        // A null on either side makes the pair compare as equal.
        if (s1 == null || s2 == null) {
            return 0;
        }

        int s1Length = s1.length();
        int s2Length = s2.length();

        while (thisMarker < s1Length && thatMarker < s2Length) {
            String thisChunk = readChunk(s1, s1Length, thisMarker);
            thisMarker += thisChunk.length();

            String thatChunk = readChunk(s2, s2Length, thatMarker);
            thatMarker += thatChunk.length();


            // Both chunks start with a digit, so both are whole digit runs and compare
            // numerically; a digit run against text compares lexically.
            if (isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0))) {
                // Leading zeros add no value, so they are left out of the comparison.
                thisChunk = thisChunk.replaceFirst("^0+(?=.)", "");
                // The lookahead keeps the last character, so "000" becomes "0" rather than an
                // empty string.
                thatChunk = thatChunk.replaceFirst("^0+(?=.)", "");
                // Without leading zeros, a longer run is a larger number, so length decides first;
                // for example "12" vs "9" gives 2 - 1 = 1, so 12 sorts after 9.
                result = thisChunk.length() - thatChunk.length();
                if (result == 0) {
                    for (int i = 0; i < thisChunk.length(); i++) {
                        result = thisChunk.charAt(i) - thatChunk.charAt(i);
                        if (result != 0) {
                            return result;
                        }
                    }
                }
            } else {
                result = thisChunk.compareTo(thatChunk);
            }

            if (result != 0) {
                return result;
            }
        }
        // Every compared run matched, so the original lengths decide: "a07" vs "a7" tie run by
        // run, then 3 - 2 puts "a7" first.
        return s1Length - s2Length;
    }

    // Reads a run of only digits or only non-digits starting at the given index.
    public final String readChunk(String s, int length, int markerIndex) {
        StringBuilder chunk = new StringBuilder();
        // Caller must pass markerIndex below length, since charAt throws otherwise; the loop
        // condition in compare guarantees this.
        char c = s.charAt(markerIndex);
        chunk.append(c);
        markerIndex++;
        if (isDigit(c)) {
            while (markerIndex < length) {
                c = s.charAt(markerIndex);
                if (!isDigit(c)) {
                    break;
                }
                chunk.append(c);
                markerIndex++;
            }
        } else {
            while (markerIndex < length) {
                c = s.charAt(markerIndex);
                if (isDigit(c)) {
                    break;
                }
                chunk.append(c);
                markerIndex++;
            }
        }
        return chunk.toString();
    }

    /**
     * Only ASCII 0-9 count as digits; other Unicode digits are treated as text.
     */
    public final boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }
}
