/*
 * Snackbar helpers for the inbox list fragment: a general builder that styles a snackbar and shows
 * it on the fragment's view, and a shortcut that shows the fetch-failure text with the default
 * long duration.
 */
package com.tormebex.nsdk.push.extensions

import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.tormebex.nsdk.push.airship.inbox.master.view.InboxMessageListFragment
import com.tormebex.sports.android.R

internal fun InboxMessageListFragment.showFetchFailedSnackbar() {
    showSnackbar(R.string.push_inbox_message_fetch_failed)
}

internal fun InboxMessageListFragment.showSnackbar(
    @StringRes textResId: Int,
    duration: Int = Snackbar.LENGTH_LONG,
    setup: Snackbar.() -> Unit = {}
) {
    // Nothing is shown while the fragment has no view, such as before its view exists or after it
    // is destroyed.
    view?.let { parent ->
        parent.resources.getText(textResId).let { text ->
            Snackbar.make(parent, text, duration).apply {
                // Message and action text share the same color
                val textColor = ContextCompat.getColor(this.context, R.color.whui_color_monochrome_white)
                // The snackbar's first child is cast to SnackbarContentLayout; a different layout
                // makes these casts throw.
                val layout = this.view as ViewGroup
                (layout.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(textColor)
                (layout.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(textColor)
                layout.setBackgroundResource(R.drawable.push_snackbar_background)
                // The caller's setup runs after styling, so it can override colors or add an
                // action, and always before show.
                setup()
                show()
            }
        }
    }
}
