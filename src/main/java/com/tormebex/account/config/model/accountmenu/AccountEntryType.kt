/*
 * Numeric view types for account menu entries.
 */
package com.tormebex.account.config.model.accountmenu

internal enum class AccountEntryType(val type: Int) {
    DEFAULT(0),
    LOGIN_PREFERENCE(1);

    companion object {
        /**
         * Unknown values throw rather than falling back to DEFAULT.
         */
        fun fromType(value: Int): AccountEntryType {
            return values().firstOrNull {
                it.type == value
            } ?: throw IllegalArgumentException("View type not supported $value")
        }
    }
}
