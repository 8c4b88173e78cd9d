/*
 * Turns every MapLoaded event into a ChangeShopsDisplay that shows the shops in minimised mode.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.ChangeShopsDisplay
import app.presentation.effect.MapLoaded
import obroren.DisplayState
import com.tormebex.obroren.generalshopmap.presentationmodel.DisplayMode
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentMap8Collector<T>(private val `$this_unsafeFlow`: FlowCollector<ChangeShopsDisplay>) :
    FlowCollector<T> {
    public override suspend fun emit(it: T) {
        // The cast only checks the element's type, and throws ClassCastException for anything
        // else.
        val event = it as MapLoaded;
        // No field of the event is read, so every MapLoaded yields the same display state.
        `$this_unsafeFlow`.emit(ChangeShopsDisplay(DisplayState.Displayed(DisplayMode.MINIMISED)))
    }
}
