/*
 * Appends value then label to the builder, which is changed, and returns all its text.
 */
package constraints;

public final class TextJoiner {
    public static String join(StringBuilder builder, int value, String label) {
        builder.append(value);
        builder.append(label);
        return builder.toString();
    }
}
