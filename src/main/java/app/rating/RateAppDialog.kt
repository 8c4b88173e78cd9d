/*
 * Shows a rating prompt as an AlertDialog built from a custom layout with thumb-up and thumb-down
 * buttons, a "later" button and an optional "no thanks" button. Each choice writes to
 * RateAppPreferences and logs through the controller. Then either the store page opens or the
 * configured negative action is dispatched. The controller receives this fragment as its
 * callbacks, so the listeners' controller.callbacks calls come back into openPlayStore and
 * performAction here. Cancelling or choosing "later" resets the triggering-events count, while the
 * thumbs and "no thanks" turn asking off. Title, description and the dismiss button come from the
 * optional arguments bundle.
 */
package app.rating

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.log.ExposedActionConfig
import app.log.LoggerHolder
import launcher.ActionLauncherProvider
import preferences.WhPreferencesProvider
import com.tormebex.sports.android.R
import rateapp2.RateAppPreferences

class RateAppDialog : DialogFragment(), RateAppCallbacks, DialogInterface.OnClickListener {

    /**
     * Both listeners are created once per fragment instance and reused each time onCreateDialog
     * rebuilds the dialog.
     */
    private val thumbUpListener = ThumbUpListener()
    private val thumbDownListener = ThumbDownListener()

    private val actionLauncher = ActionLauncherProvider.dispatcher
    private val rateAction = ExposedActionConfig.config
    /**
     * The listeners read preferences, logger and callbacks from this controller instead of from
     * the fragment's own members.
     */
    private val controller = RateAppController(
        callbacks = this,
        preferences = RateAppPreferences(sharedPreferences = WhPreferencesProvider.whPreferences()),
        logger = LoggerHolder.logger
    )

    private inner class ThumbUpListener : View.OnClickListener {
        override fun onClick(v: View) {
            controller.preferences.setShouldAskForRate(false)
            controller.preferences.markPositiveRatingChosen()
            controller.logger.trackFeedbackThumbsUp()
            // Preferences and logging happen before the store launch, so the choice stays recorded
            // even if launching throws.
            controller.callbacks.openPlayStore()
            dismiss()
        }
    }

    private inner class ThumbDownListener : View.OnClickListener {
        override fun onClick(v: View) {
            controller.preferences.setShouldAskForRate(false)
            controller.logger.trackFeedbackThumbsDown()
            controller.callbacks.performAction()
            dismiss()
        }
    }

    /**
     * When the fragment has no context, the negative action is skipped but the dialog is still
     * dismissed.
     */
    override fun performAction() {
        context?.let { context ->
            actionLauncher.dispatchInContext(context, rateAction.negativeAction)
        }
        dismiss()
    }

    /**
     * Back-press cancellation resets the count rather than disabling prompts. Touching outside
     * cannot cancel because onCreateDialog turns that off.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        controller.preferences.resetTriggeringEventsCount()
    }

    /**
     * POSITIVE is the "rate later" button and NEGATIVE is "no thanks", which exists only when
     * extraShowDismiss is true. Any other button value is ignored.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> controller.preferences.resetTriggeringEventsCount()
            DialogInterface.BUTTON_NEGATIVE -> controller.preferences.setShouldAskForRate(false)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(builder.context)
        // The view is inflated without a parent because setView attaches it to the dialog's own
        // container, which is why the inflate lint warning is suppressed.
        val dialogView = inflater.inflate(R.layout.dialog_rate_app, null, false)
        builder.setView(dialogView)
        builder.setOnCancelListener(this)
        builder.setPositiveButton(R.string.rate_later, this)

        val thumbUp: ImageButton = dialogView.findViewById(R.id.thumb_up)
        thumbUp.setOnClickListener(thumbUpListener)
        val thumbDown: ImageButton = dialogView.findViewById(R.id.thumb_down)
        thumbDown.setOnClickListener(thumbDownListener)

        // Missing keys keep the layout's defaults. getBoolean returns false for an absent key, so
        // the negative button is omitted.
        val args = arguments
        if (args != null) {
            args.getString("extraDialogTitle")?.let { title ->
                builder.setTitle(title)
            }
            args.getString("extraDialogDescription")?.let { description ->
                dialogView.findViewById<TextView>(R.id.description_view).text = description
            }
            if (args.getBoolean("extraShowDismiss")) {
                builder.setNegativeButton(R.string.rate_no_thanks, this)
            }
        }

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun openPlayStore() {
        context?.let { context ->
            try {
                val marketUri = Uri.parse("market://details?id=${context.packageName}")
                startActivity(Intent(Intent.ACTION_VIEW, marketUri))
            } catch (err: ActivityNotFoundException) {
                Log.e(RateAppLogger.TAG, "Could not find Play Store App", err)
                // Fall back to the web store page when no market app can handle the link
                val webUri = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
                startActivity(Intent(Intent.ACTION_VIEW, webUri))
            }
        }
        dismiss()
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
