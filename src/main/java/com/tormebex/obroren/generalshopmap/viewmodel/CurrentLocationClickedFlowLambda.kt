package com.tormebex.obroren.generalshopmap.viewmodel

internal class CurrentLocationClickedFlowLambda(private val `$receiver`: GeneralShopMapViewModel) {
    /**
     * The return type is Any?, so callers must check which result type came back.
     */
    public suspend operator fun invoke(): Any? = `$receiver`.mapUseCase.getCurrentLocation()
}
