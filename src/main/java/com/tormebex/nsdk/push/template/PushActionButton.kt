/*
 * Holds one push notification action button's id and visible label.
 */
package com.tormebex.nsdk.push.template

import java.io.Serializable

data class PushActionButton(
    val id: String,
    val label: String
): Serializable
