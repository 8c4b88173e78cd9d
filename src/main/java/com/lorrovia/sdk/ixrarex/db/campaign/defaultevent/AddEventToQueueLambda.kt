/*
 * Queues a campaign id with its creation time in defaulteventqueue; OR IGNORE skips an insert that
 * breaks a table constraint instead of throwing.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.sqlite.SQLiteDatabase

/**
 * Adds a default event to the queue.
 */
internal class AddEventToQueueLambda(private val campaignId: String, private val createdAt: String) :
    (SQLiteDatabase) -> Unit {
    override fun invoke(database: SQLiteDatabase) {
        val query = "INSERT OR IGNORE INTO defaulteventqueue (id, createdAt) VALUES (?, ?)"
        database.execSQL(query, arrayOf<Any>(campaignId, createdAt))
    }
}
