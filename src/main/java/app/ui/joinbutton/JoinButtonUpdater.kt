/*
 * As a Runnable it can be scheduled to run later. Each run makes the button visible and sets its
 * label from the resource id.
 */
package app.ui.joinbutton

import android.view.View
import androidx.annotation.StringRes
import com.tormebex.account.view.widget.JoinOrDepositButton

internal class JoinButtonUpdater(
    private val button: JoinOrDepositButton,
    @StringRes private val textRes: Int
) : Runnable {
    override fun run() {
        button.visibility = View.VISIBLE
        button.setText(textRes)
    }
}
