/*
 * Ties a View and its AutofillTree to the system AutofillManager taken from the view's context,
 * and marks the view as important for autofill when built.
 */
package app.autofill

import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
class AutofillHolder(val view: View, val autofillTree: AutofillTree) : AutofillTarget {

    val autofillManager: AutofillManager

    init {
        // Construction throws when the context has no autofill service.
        autofillManager =
            view.context.getSystemService(AutofillManager::class.java)
                ?: throw IllegalStateException("Autofill service could not be located.")
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES
    }
}
