package support2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import appconfig.AppConfigProvider
import appcontext.AppContextHolder
import com.tormebex.sports.android.R

/**
 * An alert dialog that displays the list of support phone numbers.
 *
 * If the user clicks a number and the device is able to make calls, the system dialer app is
 * launched with the associated number.
 */
class SupportNumbersDialog : DialogFragment(), DialogInterface.OnClickListener {

    /**
     * Read once at construction; devices reporting PHONE_TYPE_NONE never launch the dialer.
     */
    private val hasPhone: Boolean =
        (AppContextHolder.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).phoneType != TelephonyManager.PHONE_TYPE_NONE
    private val supportNumbers: Array<String>

    init {
        with(AppConfigProvider.instance.phoneNumbers) {
            // Order matters: onClick uses the tapped row index directly into this array.
            supportNumbers = arrayOf(supportNumber,
                    internationalSupportNumber)
        }
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Checking to ensure the device is capable of making calls
        if (this.hasPhone) {
            // which is the row index and follows the order of supportNumbers.
            val number = supportNumbers[which]
            // ACTION_DIAL only opens the dialer prefilled, so no call permission is needed.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.dialog_call_us_subtitle)
            setItems(supportNumbers, this@SupportNumbersDialog)
            setCancelable(true)
            setNegativeButton(android.R.string.cancel, DismissOnClickListener())
        }.create()
    }
}
