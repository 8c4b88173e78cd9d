/*
 * Holds a dialog's content, built once at construction from a force-update message's header,
 * description and website URL, and handles its button. While the observable flag is true, a click
 * first clears the repository setting. Every click then posts a one-shot event.
 */
package brivenex.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config3.ForceUpdateMessage
import app.brivenex.BriveNexSupportData
import app.preference.BooleanPreferenceStore
import app.preference.BriveNexSupportRepository
import event.Event

internal class BriveNexSupportViewModel(
   briveNexSupportRepository: BriveNexSupportRepository,
   briveNexSupport: ForceUpdateMessage
) : ViewModel() {
    private val repository: BriveNexSupportRepository = briveNexSupportRepository
    val state = MutableLiveData(briveNexSupport.run { BriveNexSupportData(header, description, websiteUrl) })
    val events = MutableLiveData<Event<Unit>>()
    val visible = ObservableBoolean(false)

    /** OK: with "do not show again" ticked the dialog is not shown again; the dialog closes. */
    fun onItemClicked() {
        if (visible.get()) repository.isBriveNexSupported = false
        events.value = Event(Unit)
    }
}
