/*
 * Abstract Room database whose only accessor returns the shop-location DAO.
 */
package com.tormebex.obroren.data.local

import androidx.room.RoomDatabase

abstract class ShopLocationsDatabase : RoomDatabase() {
    abstract fun getShopLocationDao(): ShopLocationDao
}
