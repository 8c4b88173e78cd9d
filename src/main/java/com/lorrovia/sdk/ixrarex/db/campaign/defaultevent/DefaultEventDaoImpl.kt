/*
 * Stores campaign default events and their launch tracking in three SQLite tables, running each
 * read or write inside a Flow built by dbFlow on the shared database handle. Events are written as
 * a full replacement set, with their modules serialized to a JSON array, and come back through
 * fromCursor, which parses that array again. A queue table holds campaign ids with a creation
 * time. A tracking table holds keyed text values, chiefly the last launch time that countEvents
 * writes and getPendingEvents reads. Each method that maps a cursor emits a default value (0, null
 * or an empty list) instead of an error when it fails.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ixrarex.eventengine.defaultevents.modules.common.SystemEvent
import com.lorrovia.sdk.ixrarex.utils.ext.dbFlow
import defaultevents.DefaultEvent
import defaultevents.SystemEventData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import eventengine.ModuleParser
import org.json.JSONArray

internal class DefaultEventDaoImpl(private val db: SQLiteDatabase) : DefaultEventDao {
    override fun insertEvents(defaultEvents: ArrayList<DefaultEvent>): Flow<Unit> {
        return db.dbFlow { database ->
            // Replaces all stored events with the given ones
            database.delete("defaultevents", null, null)
            // Each event becomes one row, and targetingOptionsId is stored under the targetingId
            // column, which fromCursor reads back into the same field.
            defaultEvents.forEach { defaultEvent ->
                val values = ContentValues().apply {
                    put("id", defaultEvent.id)
                    put("campaignId", defaultEvent.campaignId)
                    put("targetingId", defaultEvent.targetingOptionsId)
                    put("campaignFormId", defaultEvent.campaignFormId)
                    // Modules are saved as the text of a JSON array of each module's toJson
                    // output, so ModuleParser.parseModules must be able to rebuild them in
                    // fromCursor.
                    put("modules", JSONArray(defaultEvent.moduleList.map { module -> module.toJson() }).toString())
                    put("bannerPosition", defaultEvent.bannerPosition)
                    put("createdAt", defaultEvent.createdAt)
                }
                // insert returns -1 instead of throwing on a failed row, such as a duplicate id in
                // the list, so that row is dropped and the loop carries on.
                database.insert("defaultevents", null, values)
            }
        }
    }

    @SuppressLint("Range")
    override fun getPendingEvents(): Flow<Long> {
        return db
            .dbFlow { database ->
                database.query("defaulteventtracking", null, "id = ?", arrayOf("lastLaunchTime"), null, null, null)
            }
            .map { cursor ->
                cursor.use {
                    // A missing lastLaunchTime row gives 0, and text that is not a number makes
                    // toLong throw, which the catch turns into 0; after countEvents stores
                    // "12345", this emits 12345.
                    if (it.moveToFirst()) it.getString(it.getColumnIndex("trackingData")).toLong() else 0L
                }
            }
            .catch { emit(0L) }
    }

    override fun saveSetting(campaignId: String, createdAt: String): Flow<Unit> {
        return db.dbFlow { database ->
            val values = ContentValues().apply {
                put("id", campaignId)
                put("createdAt", createdAt)
            }
            // CONFLICT_REPLACE keeps one row per campaign id, so saving the same id again
            // overwrites its createdAt rather than failing.
            database.insertWithOnConflict("defaulteventqueue", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            // Returning Unit makes the Flow's element type Unit rather than the row id that
            // insertWithOnConflict returns.
            Unit
        }
    }

    override fun getSettings(): Flow<Unit> {
        // Empties the whole queue table and emits Unit; nothing is read.
        return db.dbFlow { database ->
            database.delete("defaulteventqueue", null, null)
            Unit
        }
    }

    @SuppressLint("Range")
    override fun getEventByName(id: String): Flow<String?> {
        return db
            .dbFlow { database ->
                database.query("defaulteventtracking", null, "id = ?", arrayOf(id), null, null, null)
            }
            .map { cursor ->
                cursor.use {
                    // Emits the raw trackingData text for the key, or null when no row exists or
                    // the query fails.
                    if (it.moveToFirst()) it.getString(it.getColumnIndex("trackingData")) else null
                }
            }
            .catch { emit(null) }
    }

    @SuppressLint("Range")
    override fun clearEvents(): Flow<List<String>> {
        // Emits the queued campaign ids ordered by createdAt without removing them; the column is
        // VARCHAR, so ordering is by text and "10" sorts before "9".
        return db
            .dbFlow { database ->
                database.query("defaulteventqueue", null, null, null, null, null, "createdAt")
            }
            .map { cursor ->
                cursor.use {
                    val ids = mutableListOf<String>()
                    while (it.moveToNext()) {
                        ids.add(it.getString(it.getColumnIndex("id")))
                    }
                    ids
                }
            }
            .catch { emit(emptyList()) }
    }

    @SuppressLint("Range")
    override fun getFirstEvent(): Flow<Long> {
        // Takes createdAt from whichever row the query yields first, since no ORDER BY is given;
        // no row, a null value or non-numeric text all give 0.
        return db
            .dbFlow { database ->
                database.query("defaultevents", arrayOf("createdAt"), null, null, null, null, null, "1")
            }
            .map { cursor ->
                cursor.use {
                    if (it.moveToFirst()) it.getString(it.getColumnIndex("createdAt"))?.toLongOrNull() ?: 0L else 0L
                }
            }
            .catch { emit(0L) }
    }

    override fun getAll(): Flow<List<DefaultEvent>> {
        return db
            .dbFlow { database ->
                database.query("defaultevents", null, null, null, null, null, null)
            }
            .map { cursor ->
                cursor.use {
                    // One malformed row, such as bad modules JSON, makes fromCursor throw, and the
                    // catch then replaces the whole result with an empty list.
                    val events = mutableListOf<DefaultEvent>()
                    while (it.moveToNext()) {
                        events.add(fromCursor(it))
                    }
                    events
                }
            }
            .catch { emit(emptyList()) }
    }

    @SuppressLint("Recycle")
    override fun updateEvent(id: String, data: Any, erasable: Boolean): Flow<Int> {
        return db.dbFlow { database ->
            val values = ContentValues().apply {
                put("id", id)
                put("trackingData", data.toString())
                // erasable is stored as the text "true" or "false", matching its VARCHAR column.
                put("erasable", erasable.toString())
            }
            // The key is checked first because a plain insert on an existing primary key fails,
            // while update alone changes nothing for a new key.
            val exists = database
                .query("defaulteventtracking", null, "id = ?", arrayOf(id), null, null, null)
                .use { it.count > 0 }
            if (exists) {
                // update yields the number of changed rows; the insert branch maps a row id to 1
                // and the failure value -1 to 0.
                database.update("defaulteventtracking", values, "id = ?", arrayOf(id))
            } else {
                if (database.insert("defaulteventtracking", null, values) == -1L) 0 else 1
            }
        }
    }

    override fun deleteEvents(ids: List<String>): Flow<List<DefaultEvent>> {
        return db
            .dbFlow { database ->
                val placeholders = ids.joinToString(",") { "?" }
                // Only selects and emits the listed events; nothing is deleted. One "?" per id
                // keeps the values bound as arguments, so ids ["a", "b"] give "id IN (?,?)".
                database.query("defaultevents", null, "id IN ($placeholders)", ids.toTypedArray(), null, null, null)
            }
            .map { cursor ->
                cursor.use {
                    val events = mutableListOf<DefaultEvent>()
                    while (it.moveToNext()) {
                        events.add(fromCursor(it))
                    }
                    events
                }
            }
            .catch { emit(emptyList()) }
    }

    override fun countEvents(systemEventData: SystemEventData): Flow<Int> {
        val data = systemEventData.data
        // A missing or mistyped event counts as none; a missing or mistyped time fails with a
        // ClassCastException
        val event = if (data.containsKey("systemEvent") && data["systemEvent"] is SystemEvent) {
            data["systemEvent"] as SystemEvent
        } else {
            null
        }
        // Only APP_LAUNCH writes anything: its time is stored as text under the key lastLaunchTime
        // with erasable false, and the Flow emits updateEvent's count; any other event emits 0.
        if (event == SystemEvent.APP_LAUNCH) {
            val currentTimeMillis = if (data.containsKey("currentTimeMillis") && data["currentTimeMillis"] is Long) {
                data["currentTimeMillis"] as Long
            } else {
                Any() as Long
            }
            return updateEvent("lastLaunchTime", currentTimeMillis.toString(), false)
        }
        return flowOf(0)
    }

    /**
     * Rebuilds one row by column name into a DefaultEvent, the inverse of the ContentValues built
     * in insertEvents.
     */
    private fun fromCursor(cursor: Cursor): DefaultEvent {
        val defaultEvent = DefaultEvent(
            id = cursor.getString(cursor.getColumnIndex("id")),
            campaignId = cursor.getString(cursor.getColumnIndex("campaignId")),
            targetingOptionsId = cursor.getString(cursor.getColumnIndex("targetingId")),
            campaignFormId = cursor.getString(cursor.getColumnIndex("campaignFormId")),
            moduleList = ModuleParser.parseModules(JSONArray(cursor.getString(cursor.getColumnIndex("modules")))),
            bannerPosition = cursor.getString(cursor.getColumnIndex("bannerPosition")),
            createdAt = cursor.getString(cursor.getColumnIndex("createdAt"))
        )
        return defaultEvent
    }
}
