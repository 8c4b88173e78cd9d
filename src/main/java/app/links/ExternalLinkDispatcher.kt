/*
 * Opens the URI carried by an exposed action. External-navigation actions are opened at once.
 * Every other action type first shows a cancellable confirmation dialog, whose continue button
 * opens the URI through ExternalLinkClickListener. Only the context-taking entry point acts,
 * because it needs a context for the activity or the dialog.
 */
package app.links

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog
import app.dispatch.ActionDispatcher
import com.tormebex.sports.android.R
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

public class ExternalLinkDispatcher : ActionDispatcher {

  /**
   * If the target lacks the prefix, replace changes nothing and the whole target string is parsed
   * as is.
   */
  public companion object {
    // Strips the native scheme prefix to get the wrapped URI.
    fun parseUri(action: ExposedAction): Uri =
        Uri.parse(action.target.replace("whNative://${action.type.text}?uri=", ""))
  }

  public override fun dispatch(action: ExposedAction) {
    // Without a context, neither an activity nor a dialog can be started, so this only logs.
    Log.e("c", "Please use dispatch(action, context) to dispatch actions")
  }

  public override fun dispatchInContext(context: Context, action: ExposedAction) =
      if (action.type == ActionType.EXTERNAL_NAVIGATION) {
        Intent(Intent.ACTION_VIEW, parseUri(action)).also { context.startActivity(it) }

        // This makes the if branch yield Unit, matching the else branch's show() call, so the
        // expression body has type Unit.
        Unit
      } else {

        val uri = parseUri(action)

        AlertDialog.Builder(context).apply {
          setTitle(R.string.open_external_link)
          setMessage(R.string.open_external_link_description)
          setCancelable(true)
          setNegativeButton(android.R.string.cancel, DismissClickListener())
          setPositiveButton(R.string.dialog_continue, ExternalLinkClickListener(context, uri))
        }.create().show()
      }
}
