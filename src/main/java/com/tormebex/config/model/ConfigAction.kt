/*
 * Enum with a single constant, CONFIG_UPDATED, carrying one fixed action string.
 */
package com.tormebex.config.model

enum class ConfigAction {
    CONFIG_UPDATED;

    val value: String = "com.example.app.config.CONFIG_UPDATED"
}
