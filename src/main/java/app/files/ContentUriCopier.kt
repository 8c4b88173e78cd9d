/*
 * Copies the data behind a content Uri into an attachments folder in the external cache and
 * returns a file Uri to the copy, or null. convert first looks up the display name through
 * queryDisplayName, and a null name skips the copy and yields null. Any exception while creating
 * the folder, opening the streams or copying is logged and also yields null.
 */
package app.files

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import com.tormebex.common.util.Converter
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Copy the content uri to a local file
 *
 * @param context the Application context
 */
class ContentUriCopier(context: Application) : Converter<Uri, Uri?> {

    val context: Context = context

    override fun convert(from: Uri): Uri? {
        var ins: InputStream? = null
        var fos: OutputStream? = null
        return try {
            // data is uri in the local file
            queryDisplayName(from)?.let { filename ->
                val attachmentsDir = getLocalFile("attachments")
                if (!attachmentsDir.exists()) {
                    attachmentsDir.mkdir()
                }
                // only the last path segment, so the copy stays inside the attachments folder
                val localFile = getLocalFile("attachments/" + File(filename).name)
                val input = context.contentResolver.openInputStream(from)
                ins = input
                val output = FileOutputStream(localFile)
                fos = output
                input?.copyTo(output)

                val data = Uri.fromFile(localFile)

                data
            }
        } catch (x: Exception) {
            Log.e(ContentUriCopier::class.simpleName, "Cannot convert content uri to file, $x")
            null
        } finally {
            // Closing in finally releases both streams even when the copy throws.
            ins?.close()
            fos?.close()
        }
    }

    private fun getLocalFile(path: String): File = File(context.externalCacheDir, path)

    private fun queryDisplayName(uri: Uri): String? {
        var cursor: Cursor? = null
        return try {
            cursor = context.contentResolver.query(
                uri,
                arrayOf(OpenableColumns.DISPLAY_NAME),
                null, null, null
            )
            // Only the first row's first column is read, so no cursor, no rows or a null name all
            // give null.
            if (cursor == null || !cursor.moveToFirst() || cursor.isNull(0)) {
                null
            } else cursor.getString(0)
        } catch (e: Exception) {
            e.toString()
            null
        } finally {
            // The cursor is closed on every path, including when the query throws.
            cursor?.close()
        }
    }
}
