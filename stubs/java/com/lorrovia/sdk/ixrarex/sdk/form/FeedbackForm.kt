// Stand-in for the feedback SDK's form screen (see Lorrovia): the form's title and questions with
// a send button. Sending tells the app the form closed, by the SDK's local broadcast.
package com.lorrovia.sdk.ixrarex.sdk.form

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class FeedbackForm : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setItems(args.getStringArray("questions"), null)
            .setPositiveButton("Send") { _, _ ->
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("com.lorrovia.closeForm"))
            }
            .create()
    }

    companion object {
        fun create(title: String, questions: List<String>) = FeedbackForm().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putStringArray("questions", questions.toTypedArray())
            }
        }
    }
}
