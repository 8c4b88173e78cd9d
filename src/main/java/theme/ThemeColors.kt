package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/**
 * The named colours that the Compose screens read from the colour scheme. Each is one of the
 * scheme's roles, or a brand colour of AppColors where the scheme has no role for it.
 */
val ColorScheme.textColor: Color get() = onSurface

val ColorScheme.secondaryTextColor: Color get() = onSurfaceVariant

fun ColorScheme.secondaryTextColor(): Color = onSurfaceVariant

fun ColorScheme.textInverted(): Color = inverseOnSurface

fun ColorScheme.iconTint(): Color = onSurfaceVariant

fun ColorScheme.iconColor(): Color = onSurface

val ColorScheme.highlight: Color get() = primary

val ColorScheme.cardBorderColor: Color get() = outlineVariant

val ColorScheme.overlay: Color get() = scrim

/** Profit is shown in the brand's success colour, loss in the scheme's error colour. */
val ColorScheme.profitColor: Color get() = Color(AppColors.success.toULong())

val ColorScheme.lossColor: Color get() = error
