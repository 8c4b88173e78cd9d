/*
 * Handles live TV deep links by their prefix. A start target picks a channel through
 * ChannelProvider and opens or reloads the betting TV fragment in MainActivity. A stop target
 * removes that fragment and sets the screen orientation to sensor portrait. The current playback
 * state, read from the observable, lets a start for the channel already playing return early and
 * lets a stop do nothing when nothing is playing. Any other target, including null, is reported as
 * unhandled.
 */
package livetv

import android.content.pm.ActivityInfo
import android.os.Bundle
import betting.tv.BettingTvFragment
import com.google.android.material.snackbar.Snackbar
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.LoginType
import com.tormebex.sports.android.activities.MainActivity
import livetv.target.LiveTvTargets
import observable.Observable
import player.state.PlaybackState

class LiveTvDeepLinkHandler(
    private val liveTvPage: LiveTvPage,
    private val bettingTvStatusObservable: Observable<PlaybackState>,
    private val channelProvider: ChannelProvider,
) : LiveTvHandler {

    override fun handleDeepLink(target: String?): Boolean {

        var handled = true

        // The ?. and == true comparison send a null target to the last branch, which returns
        // false.
        if(target?.startsWith(LiveTvTargets.LIVE_TV_START.getTarget()) == true){

            // This is never null: a target with no matching stream URL gets the provider's default
            // channel.
            val channel = channelProvider.findChannelByTarget(target)

            val playbackState = bettingTvStatusObservable.get()
            if(playbackState is PlaybackState.Playing) {
                val playingChannel = playbackState.channel
                // This uses Channel's equals; a match means nothing needs reloading, so true is
                // returned at once.
                if (playingChannel == channel)
                    return handled
            }

            // Any LiveTvPage that is not a MainActivity makes this cast throw ClassCastException.
            val mainActivity = liveTvPage as MainActivity
            val presenter = mainActivity.presenter
            // With picture-in-picture enabled, a long snackbar with a settings action is shown
            // before playback is set up.
            if (presenter.pictureInPictureChecker.isEnabled()) {
                val view = presenter.view as MainActivity
	            val snackBar = Snackbar.make(
	                view.findViewById(R.id.main_container),
                    view.getString(R.string.pip_snack_bar_message),
                    Snackbar.LENGTH_LONG)
                snackBar.setAction(view.getString(R.string.button_settings), LoginType(view))
                snackBar.show()
            }
            val bettingTvFragment = mainActivity.findBettingFragment()

            val bundle = Bundle()
            // The chosen channel reaches the fragment as a Serializable under this key.
            bundle.putSerializable("BettingTvFragment.TV_CHANNEL", channel)
            val tagBettingFragment = "tagBettingFragment"

            if (bettingTvFragment == null) {
                val bettingTvFragment = BettingTvFragment()
                bettingTvFragment.arguments = bundle
                val transaction = mainActivity.supportFragmentManager.beginTransaction()
                transaction.add(R.id.bettingTv_container, bettingTvFragment, tagBettingFragment)
                transaction.commit()
            } else {
                // The arguments are swapped between a detach and an attach, so the view that is
                // recreated sees the new channel.
                val detachTransaction = mainActivity.supportFragmentManager.beginTransaction()
                detachTransaction.detach(bettingTvFragment)
                detachTransaction.commit()
                bettingTvFragment.arguments = bundle
                val attachTransaction = mainActivity.supportFragmentManager.beginTransaction()
                attachTransaction.attach(bettingTvFragment)
                attachTransaction.commit()
            }
        } else if(target?.startsWith(LiveTvTargets.LIVE_TV_STOP.getTarget()) == true) {
            // Stopping when nothing is playing changes nothing, but the call still returns true.
            if (bettingTvStatusObservable.get() is PlaybackState.Playing) {
                val mainActivity = liveTvPage as MainActivity
                val betTvFragment = mainActivity.findBettingFragment()
                if (betTvFragment != null) {
	                val transaction = mainActivity.supportFragmentManager.beginTransaction()
	                transaction.remove(betTvFragment)
	                transaction.commit()
                }
                mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            }
        }else{
            handled = false
        }
        return handled
    }
}
