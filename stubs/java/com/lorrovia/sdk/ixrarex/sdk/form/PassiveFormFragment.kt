// Stand-in for the feedback SDK's loaded passive form (see Lorrovia): dialog is the dialog to show.
package com.lorrovia.sdk.ixrarex.sdk.form

import androidx.fragment.app.DialogFragment

class PassiveFormFragment(@JvmField val dialog: DialogFragment)
