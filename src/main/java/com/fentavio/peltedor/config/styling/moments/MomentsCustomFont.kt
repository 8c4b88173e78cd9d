/*
 * Pairs a string identifier with a Typeface; both fields stay mutable.
 */
package com.fentavio.peltedor.config.styling.moments

import android.graphics.Typeface

import androidx.annotation.Keep

@Keep
data class MomentsCustomFont(
    internal var identifier: String,
    internal var font: Typeface
)
