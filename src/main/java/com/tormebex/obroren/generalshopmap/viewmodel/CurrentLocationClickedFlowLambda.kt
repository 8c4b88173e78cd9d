package com.tormebex.obroren.generalshopmap.viewmodel

import location.LocationResult

internal class CurrentLocationClickedFlowLambda(private val `$receiver`: GeneralShopMapViewModel) {
    /**
     * The return type is Any?, so callers must check which result type came back.
     */
    public suspend operator fun invoke(): Any? = `$receiver`.mapUseCase.getCurrentLocation()
}

/** The device location read that MapIdle starts. */
internal fun currentLocationClickedFlow(model: GeneralShopMapViewModel): suspend () -> LocationResult =
    { CurrentLocationClickedFlowLambda(model)() as LocationResult }
