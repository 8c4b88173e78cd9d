/*
 * Maps file extensions, with or without one leading dot, to MIME types through the platform
 * MimeTypeMap, dropping empty entries and unknown extensions; ".pdf" gives "application/pdf".
 */
package app.files

import android.webkit.MimeTypeMap
import com.tormebex.common.util.Converter

class MimeTypeMapper : Converter<Array<String>, Array<String>> {

    override fun convert(from: Array<String>): Array<String> {
        val mimeTypeMap = MimeTypeMap.getSingleton()

        val stringArray = from
            .filter { it.isNotEmpty() }
            .mapNotNull {
                if (it.startsWith(".")) it.substring(1) else it
            }
            .mapNotNull {
                mimeTypeMap.getMimeTypeFromExtension(it)
            }

        return stringArray.toTypedArray()
    }
}
