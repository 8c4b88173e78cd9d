/*
 * Records which app the user picked from a system chooser. It reads the chosen component from the
 * broadcast intent and passes that component's package name to the chosen-package store.
 */
package com.tormebex.sports.android.obroren.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import storefinder.ChosenPackageStore
import packagestore.ChosenPackageStoreProvider

internal class MapIntentPickerResultReceiver : BroadcastReceiver() {

    /**
     * Lazy, so the store is fetched on the first broadcast rather than when the receiver is
     * constructed.
     */
    private val chosenPackageStore: ChosenPackageStore by lazy { ChosenPackageStoreProvider.instance }

    override fun onReceive(context: Context?, intent: Intent?) {
        // API 33 and above uses the typed getParcelableExtra; older versions use the deprecated
        // untyped form.
        val component = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        }

        // A null intent or a missing extra still calls trackMapSelected, but with an empty string.
        val packageName = component?.packageName ?: ""

        chosenPackageStore.trackMapSelected(packageName)
    }
}
