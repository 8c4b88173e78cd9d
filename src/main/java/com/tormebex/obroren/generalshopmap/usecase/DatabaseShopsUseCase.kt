package com.tormebex.obroren.generalshopmap.usecase

import app.startup.AppFactories
import com.tormebex.obroren.data.repository.MainShopLocationsRepository
import com.tormebex.obroren.data.repository.ShopLocationRepository
import com.tormebex.obroren.generalshopmap.view.shoplocationcard.ShopLocationState

class DatabaseShopsUseCase(
    shopLocationsRepository: MainShopLocationsRepository
) : ShopCardsUseCase {
    /**
     * Held as ShopLocationRepository, so only that interface's members are used here.
     */
    private val shopLocationsRepository: ShopLocationRepository = shopLocationsRepository

    /**
     * Repository order is kept. Each card's second value comes from its list position via
     * AppFactories.shopMarkerIcon, and every card starts with the flag false.
     */
    override suspend fun getShopCards(latitude: Double, longitude: Double): List<ShopLocationState> =
        shopLocationsRepository.loadNearby(latitude, longitude).mapIndexed { index, shopLocation ->
            ShopLocationState(
                shopLocation,
                AppFactories.shopMarkerIcon(index),
                false
            )
        }
}
