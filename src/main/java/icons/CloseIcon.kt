/*
 * Builds the filled close (X) ImageVector on first access and caches it in a top-level variable,
 * so later reads return the same instance.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.CloseIcon: ImageVector
    get() {
        if (_closeIcon != null) {
            return _closeIcon!!
        }
        // materialIcon supplies the standard 24 by 24 material viewport, so this closed X outline
        // uses coordinates in that range.
        _closeIcon = materialIcon(name = "Filled.Close") {
            materialPath {
                moveTo(19.0f, 6.41f)
                lineTo(17.59f, 5.0f)
                lineTo(12.0f, 10.59f)
                lineTo(6.41f, 5.0f)
                lineTo(5.0f, 6.41f)
                lineTo(10.59f, 12.0f)
                lineTo(5.0f, 17.59f)
                lineTo(6.41f, 19.0f)
                lineTo(12.0f, 13.41f)
                lineTo(17.59f, 19.0f)
                lineTo(19.0f, 17.59f)
                lineTo(13.41f, 12.0f)
                close()
            }
        }
        return _closeIcon!!
    }

/**
 * This cache stays null until the getter first runs, and nothing in this file resets it.
 */
var _closeIcon: ImageVector? = null
