/*
 * Selects defaultevents whose campaignId is in the given ids, each quoted by GetByIdsPhraseLambda;
 * ids a and b'c give IN ('a','b''c').
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

internal class GetByIdsQueryLambda(private val ids: List<String>) : (SQLiteDatabase) -> Cursor {
    override fun invoke(database: SQLiteDatabase): Cursor {
        val query = "SELECT * FROM defaultevents WHERE campaignId IN (${ids.joinToString(",", transform = GetByIdsPhraseLambda)})"
        return database.rawQuery(query, null)
    }
}
