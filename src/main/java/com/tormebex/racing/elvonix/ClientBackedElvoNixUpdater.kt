/*
 * Fetches fresh next-off data through the API client, stores the response in the repository, then
 * refreshes the widget. The store happens before the refresh, so the widget reloads the new data.
 * If any step fails, the failure is reported and ERROR is returned. The widget is then redrawn
 * from whatever response was stored earlier.
 */
package com.tormebex.racing.elvonix

import android.content.Context

import com.tormebex.racing.api.model.Response

import racing.data.ApiClient
import racing.data.RacingRepository as NextOffsApiClient
import error.ErrorReporter

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClientBackedElvoNixUpdater(
        elvoNixRepository: ElvoNixRepository,
        client: NextOffsApiClient,
        private val errorReporter: ErrorReporter,
        elvoNixUpdatedUpdatesNotifier: AppWidgetRefresher
) : ElvoNixLoader {

    private val repository: ElvoNixListener = elvoNixRepository
    private val client: ApiClient = client
    private val notifier: ElvoNixNotifier = elvoNixUpdatedUpdatesNotifier
    /**
     * Each notifier call is switched onto this dispatcher rather than running on the caller's.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main

    // The widget is refreshed whether or not the update succeeded.
    override suspend fun load(context: Context): ElvoNixResult = try {
        val response = client.fetchElvoNix()
        repository.onResponse(response)
        withContext(dispatcher) {
            notifier.show(context)
        }
        ElvoNixResult.SUCCESS
    } catch (e: Exception) {
        errorReporter.reportMessage("Error updating elvoNix races", e)
        withContext(dispatcher) {
            notifier.show(context)
        }
        ElvoNixResult.ERROR
    }
}
