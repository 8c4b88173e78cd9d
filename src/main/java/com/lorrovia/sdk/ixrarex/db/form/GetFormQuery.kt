/*
 * Looks up the form text for one id in the forms table, returning the first matching row's form
 * column or an empty string when none matches.
 */
package com.lorrovia.sdk.ixrarex.db.form

import android.database.sqlite.SQLiteDatabase

internal class GetFormQuery(private val formDao: FormDaoImpl, private val formId: String) :
    (SQLiteDatabase) -> String {

    override fun invoke(p1: SQLiteDatabase): String {
        val cursor = formDao.database.rawQuery(
            "SELECT * FROM forms WHERE id = ?", arrayOf(formId)
        )
        cursor.use {
            return if (it.moveToFirst()) it.getString(it.getColumnIndex("form")) else ""
        }
    }
}
