/*
 * Builds the filled back-arrow ImageVector on first access and caches it in a top-level variable,
 * so later reads return the same instance.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.ArrowBackIcon: ImageVector
    get() {
        if (_arrowRoundBack != null) {
            return _arrowRoundBack!!
        }
        // materialIcon supplies the standard 24 by 24 material viewport, so the path coordinates
        // below lie in that range.
        _arrowRoundBack = materialIcon(name = "Filled.ArrowBack") {
            materialPath {
                moveTo(20.0f, 11.0f)
                horizontalLineTo(7.83f)
                lineToRelative(5.59f, -5.59f)
                lineTo(12.0f, 4.0f)
                lineToRelative(-8.0f, 8.0f)
                lineToRelative(8.0f, 8.0f)
                lineToRelative(1.41f, -1.41f)
                lineTo(7.83f, 13.0f)
                horizontalLineTo(20.0f)
                verticalLineToRelative(-2.0f)
                close()
            }
        }
        return _arrowRoundBack!!
    }

/**
 * This cache stays null until the getter first runs, and nothing in this file resets it.
 */
var _arrowRoundBack: ImageVector? = null
