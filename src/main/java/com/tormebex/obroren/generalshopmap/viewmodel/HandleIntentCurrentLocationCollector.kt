/*
 * Turns each MapIdle event into one effect: it asks the view model to start a location search with
 * an empty query, then emits ResetPostcodeSearch if that call returned true and a REQUESTING
 * permission state otherwise.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.MapIdle
import app.presentation.effect.ResetPostcodeSearch
import app.presentation.effect.SetLocationPermission
import obroren.SearchQuery
import com.tormebex.obroren.generalshopmap.presentationmodel.LocationPermissionState
import kotlinx.coroutines.flow.FlowCollector

// @formatter:off
internal class HandleIntentCurrentLocationCollector(
    private val downstream : FlowCollector<Any>,
    private val model : GeneralShopMapViewModel
) : FlowCollector<MapIdle> {
    /**
     * The MapIdle value is never read, so only the boolean from launchLocationIfPermitted picks
     * which effect is sent.
     */
    override suspend fun emit(value : MapIdle) {
        // Without location permission the permission request is started instead
        (
            if(model.launchLocationIfPermitted(SearchQuery.Empty, currentLocationClickedFlow(model)))
                ResetPostcodeSearch
            else
                SetLocationPermission(LocationPermissionState.REQUESTING)
            )
            .let { downstream.emit(it) }
    } }
// @formatter:on
