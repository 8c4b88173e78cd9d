package systemui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.google.accompanist.systemuicontroller.SystemUiController

/**
 * Colours the status and navigation bars of a Compose screen, with dark bar icons over a light
 * colour.
 */
fun SystemUiController.applySystemBarsColor(color: Color) {
    setSystemBarsColor(color = color, darkIcons = color.luminance() > 0.5f)
}
