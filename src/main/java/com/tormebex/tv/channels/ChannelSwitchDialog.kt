/*
 * Lets the user pick a channel to switch to from a radio list built from the view model's channel
 * provider. onCreate builds the view model, the channel items and the radio group before
 * onCreateDialog wraps that group in an alert dialog. OK maps the checked button back to its item
 * and posts ChannelSelected to the view model's events, while Cancel posts Cancelled and tracks
 * it. An observer forwards selections to the listener and then dismisses the dialog.
 */
package com.tormebex.tv.channels

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import channelswitch.ChannelItem
import channelswitch.ChannelSwitchEvent
import com.tormebex.sports.android.R
import com.tormebex.tv.model.Channel
import tvmodule.BettingTvAnalyticsModule
import livetvinjection.LiveTvRepositoryInjector

/**
 * A [DialogFragment] for choosing a [Channel] to switch to
 */
internal class ChannelSwitchDialog : DialogFragment() {

    lateinit var viewModel: ChannelSwitchViewModel
    var listener: ChannelSelectionListener? = null
    private lateinit var radioGroup: RadioGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, ChannelSwitchViewModel.Factory(LiveTvRepositoryInjector.get(),
                BettingTvAnalyticsModule.bettingTvAnalytics))[ChannelSwitchViewModel::class.java]

        // The caller must supply the current Channel under this key, and its streamUrl decides
        // which item starts selected.
        val channel = arguments?.getSerializable("extraChannel") as Channel

        viewModel.channels = viewModel.channelProvider.getChannels().map { it ->
            ChannelItem(it, it.streamUrl == channel.streamUrl)
        } as ArrayList<ChannelItem>

        radioGroup = RadioGroup(context).apply {
            viewModel.channels.forEach { item ->
                RadioButton(ContextThemeWrapper(context, R.style.AppTheme_Dialog)).apply {
                    text = item.channel.title
                    // The OK handler matches this stream URL tag against the items to find the
                    // chosen channel.
                    tag = item.channel.streamUrl
                }.also { view ->
                    // The group assigns the button an id when it is added, so check it afterwards
                    addView(view)
                    if (item.selected) {
                        check(view.id)
                    }
                }
            }
            setPadding(48, 48, 48, 48)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewModel.events.observe(this) { event ->
            when (event) {
                is ChannelSwitchEvent.ChannelSelected -> {
                    listener?.onChannelSelected(event.channel)
                }
                else -> {}
            }
            // This runs after every event, so Cancel also closes the dialog while the listener
            // only hears about selections.
            dismiss()
        }

        val dialogBuilder =
            AlertDialog.Builder(context, R.style.AppTheme_Dialog).setTitle(R.string.tv_channel_select_title)
                .setView(radioGroup)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val selectedUrl = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)?.tag
                    // The first item with a matching URL wins, so duplicate URLs resolve to the
                    // earliest channel in the list.
                    viewModel.channels.firstOrNull { it.channel.streamUrl == selectedUrl }?.let {
                        viewModel.events.value = ChannelSwitchEvent.ChannelSelected(it.channel)
                    }
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    viewModel.events.value = ChannelSwitchEvent.Cancelled
                    viewModel.bettingTvAnalytics.trackChannelSwitchCancelled()
                }

        return dialogBuilder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dropping the listener after dismissal stops the dialog from holding on to its caller.
        listener = null
    }
}
