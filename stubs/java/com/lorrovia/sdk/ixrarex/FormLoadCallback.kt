// Stand-in for the feedback SDK's form loading callback (see Lorrovia): onFormLoadFailed() when
// the form could not be loaded, onFormText(text) with the form's text, onFormReady(form) with the
// form to show.
package com.lorrovia.sdk.ixrarex

import com.lorrovia.sdk.ixrarex.sdk.form.PassiveFormFragment

interface FormLoadCallback {
    fun onFormLoadFailed()
    fun onFormText(text: String)
    fun onFormReady(form: PassiveFormFragment)
}
