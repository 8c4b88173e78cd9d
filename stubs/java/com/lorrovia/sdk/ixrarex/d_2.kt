// Stand-in for the feedback SDK's form loading callback (see Lorrovia): a() when the form could
// not be loaded, b(text) with the form's text, c(form) with the form to show.
package com.lorrovia.sdk.ixrarex

import com.lorrovia.sdk.ixrarex.sdk.form.PassiveFormFragment

interface d_2 {
    fun a()
    fun b(text: String)
    fun c(form: PassiveFormFragment)
}
