/*
 * Opens the SharedPreferences file for the stored name and mode from the stored Context each time
 * it is invoked, not at construction.
 */
package com.fentavio.peltedor.data.managers.storage

import android.content.Context
import android.content.SharedPreferences

internal class SharedPreferencesProvider(private val mode: Int, private val context: Context, private val name: String): () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return context.getSharedPreferences(
            name,
            mode
        )
    }
}
