/*
 * Listens for external events and, on Dismiss, dismisses the fragment allowing state loss, so it
 * works even after its state was saved.
 */
package whatsnew

import androidx.lifecycle.Observer
import whatsnewevent.ExternalEvent

/** Closes the dialog when asked to. */
class ExternalEventObserver(private val fragment: WhatsNewDialogFragment) : Observer<ExternalEvent> {
    override fun onChanged(value: ExternalEvent) {
        if (value == ExternalEvent.Dismiss) fragment.dismissAllowingStateLoss()
    }
}
