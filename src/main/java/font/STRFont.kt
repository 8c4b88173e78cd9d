/*
 * A serializable font description with a source URL that defaults to a TrueType file; the typeface
 * is left out of serialization, so decoded copies carry null.
 */
package font

import android.graphics.Typeface
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.fentavio.peltedor.util.font.STRFont")
data class STRFont(
    val url: String =
        "http://fonts.gstatic.com/s/inter/v12/UcCO3FwrK3iLTeHuS_fvQtMwCp50KnMw2boKoduKmMEVuLyfMZhrib2Bg-4.ttf",
    @Transient
    val typeface: Typeface? = null,
)
