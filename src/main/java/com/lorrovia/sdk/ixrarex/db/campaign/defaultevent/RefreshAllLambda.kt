/*
 * Replaces the stored default events with the given list: it clears defaultevents, then inserts
 * one row per event whose modules column holds that event's conditions as a JSON array string.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import model.DefaultEvent
import org.json.JSONArray
import org.json.JSONObject

/**
 * Refreshes the default event list.
 */
internal class RefreshAllLambda(private val defaultEvents: List<DefaultEvent>) : (SQLiteDatabase) -> Int {

    override fun invoke(database: SQLiteDatabase): Int {
        // Clearing first removes events missing from the new list; an empty list leaves the table
        // empty.
        database.delete("defaultevents", null, null)

        defaultEvents.forEach {
            val modulesArray = JSONArray()
            it.conditions.forEach { condition ->
                val conditionObject = JSONObject().apply {
                    put("type", condition.type.serializedName())
                    put("value", condition.value.toString())
                    put("comparison", condition.comparison.serializedValue())
                    put("rule", condition.rule.serializedValue())
                    // Extras are put after the fixed keys, so an extra named type, value,
                    // comparison or rule overwrites that field.
                    condition.extras.forEach { (key, value) -> put(key, value) }
                }
                modulesArray.put(conditionObject)
            }
            val conditions = modulesArray.toString()

            val row = ContentValues().apply {
                put("id", it.id)
                put("campaignId", it.campaignId)
                put("targetingId", it.targetingId)
                put("campaignFormId", it.campaignFormId)
                put("modules", conditions)
                put("bannerPosition", it.bannerPosition)
                put("createdAt", it.createdAt)
            }
            database.insert("defaultevents", null, row)
        }

        // The result is the input size, not a tally of the insert results.
        return defaultEvents.size
    }
}
