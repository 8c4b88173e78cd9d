/*
 * A property delegate for a RoundImageView's border colour array. After every assignment, even of
 * an identical array, it resets the ring width to 3 dp and the gap to 2 dp, converted to pixels,
 * and then reapplies the border.
 */
package com.tormebex.peltedor.presentation.view

import android.content.Context

import com.tormebex.core.app.DpConverter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class RoundImageBorderProperty(
    initialValue: IntArray,
    internal val roundImageView: RoundImageView,
    internal val context: Context
): ObservableProperty<IntArray>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: IntArray,
        newValue: IntArray
    ) {
        // Both pixel sizes are recomputed from the context on each change rather than cached.
        roundImageView.ringWidth = DpConverter.dpToPx(context, 3)
        roundImageView.ringGap = DpConverter.dpToPx(context, 2)
        roundImageView.applyBorder()
    }
}
