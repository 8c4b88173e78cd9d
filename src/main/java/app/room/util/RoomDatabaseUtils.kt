package app.room.util

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase

object RoomDatabaseUtils {

    /**
     * Drops FTS content sync triggers created by Room.
     */
    @JvmStatic
    fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
        // Collect all trigger names first so the cursor is closed before any trigger is dropped.
        val existingTriggers = buildList {
            db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { query ->
                while (query.moveToNext()) {
                    add(query.getString(0))
                }
            }
        }
        existingTriggers.forEach { triggerName ->
            if (triggerName.startsWith("room_fts_content_sync_")) {
                // Only triggers with this prefix are dropped, and other triggers stay. IF EXISTS
                // avoids an error when the trigger is already gone.
                db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
            }
        }
    }

    /**
     * Runs [sqLiteQuery] and, when [shouldCopyCursor] is set and the cursor window cannot hold every row,
     * copies the whole result into an in-memory cursor.
     */
    @JvmStatic
    fun query(db: RoomDatabase, sqLiteQuery: RoomSQLiteQuery, shouldCopyCursor: Boolean): Cursor {
        val cursor = db.query(sqLiteQuery, null)
        // A cursor that is not windowed has no window size to compare, so it is returned as it is.
        if (!shouldCopyCursor || cursor !is AbstractWindowedCursor) {
            return cursor
        }
        val totalRows = cursor.count
        // Without a window, all rows are treated as fitting, so no copy is made.
        val maxRows = if (cursor.hasWindow()) cursor.window.numRows else totalRows
        // With 500 rows and a window holding 200, the rows are copied. With 200 rows and a window
        // of 500, the cursor is returned as it is.
        if (maxRows >= totalRows) {
            return cursor
        }
        // use closes the original cursor after the copy, and the MatrixCursor keeps every row in
        // memory.
        return cursor.use {
            MatrixCursor(cursor.columnNames, cursor.count).apply {
                while (cursor.moveToNext()) {
                    // Values are read by their stored type, and an unknown type throws.
                    addRow(Array<Any?>(cursor.columnCount) { i ->
                        when (cursor.getType(i)) {
                            Cursor.FIELD_TYPE_NULL -> null
                            Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(i)
                            Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(i)
                            Cursor.FIELD_TYPE_STRING -> cursor.getString(i)
                            Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(i)
                            else -> throw IllegalStateException()
                        }
                    })
                }
            }
        }
    }
}
