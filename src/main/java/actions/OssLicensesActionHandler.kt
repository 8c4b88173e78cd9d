/*
 * Opens the open-source licenses menu activity for any action it receives, ignoring both its type
 * and its target.
 */
package actions

import android.content.Context
import android.content.Intent
import app.dispatch.ActionDispatcher
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.tormebex.util.model.ExposedAction

class OssLicensesActionHandler : ActionDispatcher {
    override fun dispatchInContext(context: Context, action: ExposedAction) {
        context.startActivity(Intent(context, OssLicensesMenuActivity::class.java))
    }
}
