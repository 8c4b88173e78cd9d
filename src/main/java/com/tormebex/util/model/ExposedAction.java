/*
 * An immutable, serializable pairing of an ActionType with a target string. Its values are copied
 * from a mutable spec whose public fields can be filled in first. Equality and hashing use both
 * fields and treat null as a matchable value.
 */
package com.tormebex.util.model;

import java.io.Serializable;

public class ExposedAction implements Serializable {
    private final ActionType type;
    private final String target;

    /**
     * The spec must be non-null. Its fields are read once, so later writes to the spec do not
     * reach this object.
     */
    public ExposedAction(ExposedActionSpec spec) {
        this.type = spec.type;
        this.target = spec.target;
    }

    public static final class ExposedActionSpec {
        public ActionType type;
        public String target;
    }

    public final String getTarget() {
        return target;
    }

    public final ActionType getType() {
        return type;
    }

    @Override
    public final boolean equals(Object obj) {
        // The instanceof test also rejects null before the cast.
        if (!(obj instanceof ExposedAction)) return false;
        if (this == obj) return true;

        ExposedAction other = (ExposedAction) obj;

        // When all four fields are null, the objects are equal. Otherwise type and target must
        // each match, with null equal only to null. For example, (LOGOUT, null) does not equal
        // (LOGOUT, "x").
        if (other.type != null || this.type != null || other.target != null || this.target != null) {
            if (this.type == null ? other.type != null : !this.type.equals(other.type)) return false;
            if (this.target == null ? other.target != null : !this.target.equals(other.target)) return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: with both fields null the result is 31 * 31 = 961.
        int result = 31 + (type == null ? 0 : type.hashCode());
        result = 31 * result + (target == null ? 0 : target.hashCode());
        return result;
    }
}
