/*
 * Assembles a MainShopLocationsRepository from a Retrofit client for the shop API, a Room database
 * kept in a shared holder, a database-backed local source, a distance calculator and a mapper.
 * Configuration comes from ConfigurationHolder, and both the repository and the local source use
 * Dispatchers.IO.
 */
package com.tormebex.obroren.data.repository

import androidx.room.Room
import appcontext.AppContextHolder
import com.google.gson.Gson
import com.tormebex.obroren.data.local.ShopLocationsDatabase
import com.tormebex.obroren.data.local.ShopLocationsDatabaseHolder
import com.tormebex.obroren.data.local.ShopLocationsDbDataSource
import com.tormebex.obroren.data.remote.ShopLocationsApi
import com.tormebex.obroren.data.remote.ShopLocationsNetworkClient
import app.config5.ConfigurationHolder
import kotlinx.coroutines.Dispatchers
import location.DistanceProvider
import obroren.mapping.ShopLocationMapper
import okhttp3.OkHttpClient
import app.config6.AppProviders
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ShopLocationsRepositoryFactory {

    /**
     * Every call builds a new HTTP stack and a new repository; only the database is reused across
     * calls.
     */
    fun create(): MainShopLocationsRepository {

        val obroRenConfiguration = ConfigurationHolder.configuration

        // Retrofit rejects a base URL whose path does not end in '/', so the configured value must
        // end with one.
        val retrofit = Retrofit.Builder()
            .baseUrl(obroRenConfiguration.networkSettings.baseUrl)
            .addConverterFactory(
                GsonConverterFactory.create(Gson())
            )
            .client(OkHttpClient.Builder().build())
            .build()
        val apiService = retrofit.create(ShopLocationsApi::class.java)
        val client = ShopLocationsNetworkClient(
            apiService,
            ConfigurationHolder.configuration,
            AppProviders.provider
        )

        // This is double-checked locking. The unlocked read skips the lock once a database exists,
        // and the second read inside the lock stops two concurrent first callers from each
        // building a database.
        val database = ShopLocationsDatabaseHolder.database ?: synchronized(
            ShopLocationsDatabaseHolder.instance
        ) {
            ShopLocationsDatabaseHolder.database ?:
            Room.databaseBuilder(
                AppContextHolder.context,
                ShopLocationsDatabase::class.java, "shop_locations_db"
            ).build().also {
                // The database is stored in the holder so that later create() calls reuse it.
                ShopLocationsDatabaseHolder.database = it
            }
        }

        // Gets the same Dispatchers.IO dispatcher as the repository.
        val localDataSource = ShopLocationsDbDataSource(
            database.getShopLocationDao(),
            Dispatchers.IO
        )

        val distanceProvider = DistanceProvider()
        val shopDetailsConverter = ShopLocationMapper()
        return MainShopLocationsRepository(
            client,
            localDataSource,
            distanceProvider,
            shopDetailsConverter,
            ConfigurationHolder.configuration,
            Dispatchers.IO
        )
    }


}
