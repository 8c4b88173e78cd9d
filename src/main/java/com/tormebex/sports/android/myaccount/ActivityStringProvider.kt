/*
 * Implements StringProvider by forwarding each resource id lookup to the activity's getString.
 */
package com.tormebex.sports.android.myaccount

import strings.StringProvider

class ActivityStringProvider(private val activity: MyAccountActivity) : StringProvider {
    override fun getString(id: Int): String = activity.getString(id)
}
