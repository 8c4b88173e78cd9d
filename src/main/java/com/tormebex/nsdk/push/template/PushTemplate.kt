/*
 * Describes a push notification layout with a title, a drawable resource id and two action
 * buttons, either of which may be null.
 */
package com.tormebex.nsdk.push.template

import androidx.annotation.DrawableRes
import java.io.Serializable

data class PushTemplate @JvmOverloads constructor(val title: String,
                        @DrawableRes val imageResId: Int,
                        val primaryActionButton: PushActionButton?,
                        val secondaryActionButton: PushActionButton?
): Serializable
