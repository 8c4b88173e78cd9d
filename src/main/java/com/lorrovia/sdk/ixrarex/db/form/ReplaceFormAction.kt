/*
 * Writes a form's text under its id into the forms table with SQLite replace, so a row conflicting
 * on a unique key is overwritten.
 */
package com.lorrovia.sdk.ixrarex.db.form

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

internal class ReplaceFormAction(private val formId: String, private val formStructure: String) :
    (SQLiteDatabase) -> Number {

    override fun invoke(database: SQLiteDatabase): Number {
        val sqLiteFormStructure = ContentValues()
        sqLiteFormStructure.put("id", formId)
        sqLiteFormStructure.put("form", formStructure)
        // replace returns the new row id, or -1 on failure, narrowed here from Long to Int.
        return database.replace("forms", null, sqLiteFormStructure).toInt()
    }
}
