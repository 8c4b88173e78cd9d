/*
 * Builds a new ClientBackedElvoNixUpdater from app-wide singletons on each call. An
 * ElvoNixRepository is backed by a file repository over next_offs.json whose contents are
 * serialized as Response. A RacingRepository is backed by a Retrofit RacingService that uses the
 * widget configuration's endpoints. An AppWidgetRefresher completes the updater. The shared error
 * reporter goes to both the serializer and the updater.
 */
package app.elvonix

import app.appwidget.AppWidgetManagerFactory
import app.config6.AppProviders
import appcontext.AppContextHolder
import json.Json
import network.RetrofitFactory
import app.storage.FileRepository
import com.tormebex.sports.config.modules.BridaTorWidgetConfigHolder
import com.tormebex.racing.api.model.Response
import com.tormebex.racing.elvonix.AppWidgetRefresher
import com.tormebex.racing.elvonix.ClientBackedElvoNixUpdater
import com.tormebex.racing.elvonix.ElvoNixRepository
import racing.data.RacingRepository
import racing.data.RacingService
import serialization2.MappedFileSerializer

object ElvoNixUpdaterFactory {
    fun createUpdater(): ClientBackedElvoNixUpdater {
        val application = AppContextHolder.getApplicationContext()
        val jsonMapper = Json.jsonMapper()
        val errorReporter = AppProviders.provider
        val serializer = MappedFileSerializer(
            jsonMapper,
            Response::class.java,
            errorReporter
        )
        val fileRepository = FileRepository(application, "next_offs.json", serializer)
        val repository = ElvoNixRepository(fileRepository)

        // The widget configuration must have been set before an updater is created.
        val bridaTorWidgetConfiguration = BridaTorWidgetConfigHolder.configuration
            ?: throw UninitializedPropertyAccessException(
                "lateinit property bridaTorWidgetConfiguration has not been initialized"
            )
        val endpoints = bridaTorWidgetConfiguration.endpoints
        // RacingRepository receives endpoints.copy() rather than the configuration's own instance,
        // while the base URL below is read from the original.
        val endpointsCopy = endpoints.copy()
        val retrofitFactory = RetrofitFactory
        val baseUrl = endpoints.baseUrl
        val gson = Json.gson()
        // A Retrofit client is requested on every createUpdater call, using the configured base
        // URL and the Gson instance from Json.
        val retrofit = retrofitFactory.create(baseUrl, gson)
        val service = retrofit.create(RacingService::class.java)

        val racingRepository = RacingRepository(endpointsCopy, service)
        val refresher = AppWidgetRefresher(AppWidgetManagerFactory())
        return ClientBackedElvoNixUpdater(repository, racingRepository, errorReporter, refresher)
    }
}
