/*
 * Applies a style to a possibly null base typeface.
 */
package app.inbox2

import android.graphics.Typeface

object TypefaceProvider : TypefaceStyler {
    override fun styled(typeface: Typeface?, style: Int): Typeface {
        return Typeface.create(typeface, style)
    }
}
