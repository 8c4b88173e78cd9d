/*
 * Value backed by a string; toString returns asString, so printing yields the raw text.
 */
package serialization;

import org.jetbrains.annotations.NotNull;

public abstract class StringValue extends Value {
    @NotNull
    public abstract String asString();

    @Override
    @NotNull
    public String toString() {
        return this.asString();
    }
}
