/*
 * Builds one process-wide composite provider on first request, seeded with a single default
 * provider, and returns that same instance on every later call.
 */
package com.tormebex.login.preference.injector

import app.directory.CompositeLoginPreferenceProvider
import app.directory.DefaultLoginPreferenceProvider

object LoginPreferenceProviderInjector {
    private val lazyProvider by lazy {
        CompositeLoginPreferenceProvider().apply {
            providers += DefaultLoginPreferenceProvider()
        }
    }

    fun getProvider(): CompositeLoginPreferenceProvider =
        lazyProvider
}
