/*
 * Interleaves two strings character by character, starting with lhs. lhs must be as long as rhs or
 * exactly one longer.
 */
package app.text2;

import app.time.TimeLogger;

public final class StringInterleaver {

    public static TimeLogger logger;

    /**
     * Example: "ace" and "bd" give "abcde". "ab" with "abc" gives a difference of -1 and throws.
     */
    public static String interleave(final String lhs, final String rhs) {
        final int difference = lhs.length() - rhs.length();
        if (difference < 0 || difference > 1) throw new IllegalArgumentException("Invalid input received");
        final StringBuilder builder = new StringBuilder(lhs.length() + rhs.length());
        for (int i = 0; i < lhs.length(); i++) {
            builder.append(lhs.charAt(i));
            if (rhs.length() > i) builder.append(rhs.charAt(i));
        }
        return builder.toString();
    }
}
