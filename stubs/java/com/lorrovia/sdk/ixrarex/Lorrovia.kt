// Stand-in for the in-app feedback SDK, which no package registry here serves under this name.
// Only the facade members the app calls. Forms come from the stand-in's data file,
// lorrovia/forms.json; no answers are sent anywhere.
package com.lorrovia.sdk.ixrarex

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lorrovia.sdk.ixrarex.sdk.form.FeedbackForm
import com.lorrovia.sdk.ixrarex.sdk.form.PassiveFormFragment
import org.json.JSONObject

object Lorrovia {
    var isInitialized = false
        private set

    /** The custom variables sent with the next form's answers. */
    val customVariables = mutableMapOf<String, String>()

    private var forms: JSONObject? = null

    /** Reads the forms of the app id, then calls back. */
    fun initialize(context: Context, appId: String, onReady: () -> Unit) {
        val text = Lorrovia::class.java.classLoader!!.getResourceAsStream("lorrovia/forms.json")
            ?.bufferedReader()?.use { it.readText() } ?: error("no lorrovia/forms.json")
        forms = JSONObject(text).optJSONObject(appId) ?: JSONObject()
        isInitialized = true
        onReady()
    }

    /** The fragment manager the SDK shows its forms in (the resumed screen's). */
    var fragmentManager: FragmentManager? = null
        private set

    fun updateFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /** Drops the screen's fragment manager when the screen goes. */
    fun dismiss(activity: FragmentActivity) {
        if (fragmentManager === activity.supportFragmentManager) fragmentManager = null
    }

    fun setCustomVariables(variables: Map<String, String>) {
        customVariables.clear()
        customVariables.putAll(variables)
    }

    /** Hands the form to the listener (onFormReady), or reports a failed load (onFormLoadFailed). */
    fun loadFeedbackForm(formId: String, screenshot: Any?, theme: Any?, listener: FormLoadCallback) {
        val form = forms?.optJSONObject(formId)
        if (!isInitialized || form == null) {
            listener.onFormLoadFailed()
            return
        }
        val questions = form.getJSONArray("questions")
        listener.onFormText(form.toString())
        listener.onFormReady(PassiveFormFragment(FeedbackForm.create(
            form.getString("title"), (0 until questions.length()).map { questions.getString(it) })))
    }
}
