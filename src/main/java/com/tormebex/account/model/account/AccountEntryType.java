package com.tormebex.account.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * The various types of account entries available in the system.
 */
public enum AccountEntryType {

    /**
     * Gson reads and writes these serialized names. The int code is separate and is only used by
     * fromType.
     */
    @SerializedName("default") DEFAULT(0),

    @SerializedName("loginPreference") LOGIN_PREFERENCE(1);

    public final int type;

    AccountEntryType(final int type) {
        this.type = type;
    }

    /**
     * Returns an {@link AccountEntryType} instance matching the provided value
     *
     * @param type The provided type to search
     * @return instance of {@link AccountEntryType} matching the value provided
     * @throws IllegalArgumentException when the parameter {@code type} does not match
     *      any {@link AccountEntryType}
     */
    public static AccountEntryType fromType(final int type) {
        // Linear scan over both constants. If two constants ever shared a code, the first one
        // declared would be returned.
        for (AccountEntryType type1 : values()) {
            if (type1.type == type) {
                return type1;
            }
        }

        throw new IllegalArgumentException("View type not supported " + type);
    }
}
