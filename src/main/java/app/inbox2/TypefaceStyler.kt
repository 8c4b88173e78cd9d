package app.inbox2

import android.graphics.Typeface

/**
 * Gives the typeface in the given style.
 */
interface TypefaceStyler {
    fun styled(typeface: Typeface?, style: Int): Typeface
}
