/*
 * Shows an auth view model's progress visibility, error visibility and error text on a progress
 * bar and a text view. setViewModel listens to all three fields, any change marks the binding
 * dirty, and executeBindings copies the current values onto the views.
 */
package bindings

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.tormebex.oauth2.presentation.AuthViewModel

/**
 * The binding of activity_oauth: the view model's progress and error visibility and error text
 * shown on the layout's progress bar and error text.
 */
class OAuthActivityBinding(component: DataBindingComponent?, root: View) :
    ViewDataBinding(component, root, 3) {

    private val views = arrayOfNulls<Any>(3).also { mapBindings(root, it, true) }
    private val progress = views[1] as ProgressBar
    private val error = views[2] as TextView
    private var viewModel: AuthViewModel? = null
    private var dirty = true

    fun setViewModel(viewModel: AuthViewModel) {
        this.viewModel = viewModel
        // Ids 0 to 2 must stay below the field count of 3 passed to the superclass.
        updateRegistration(0, viewModel.progressVisibility, CREATE_PROPERTY_LISTENER)
        updateRegistration(1, viewModel.errorVisibility, CREATE_PROPERTY_LISTENER)
        updateRegistration(2, viewModel.errorBody, CREATE_PROPERTY_LISTENER)
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    /**
     * Every field change triggers a rebind; which field changed is not checked.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        dirty = true
        return true
    }

    override fun executeBindings() {
        dirty = false
        // Before setViewModel nothing is drawn, yet the binding still counts as clean.
        val model = viewModel ?: return
        progress.visibility = model.progressVisibility.get()
        error.visibility = model.errorVisibility.get()
        error.setText(model.errorBody.get())
    }
}
