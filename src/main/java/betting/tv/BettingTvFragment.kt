/*
 * Hosts a video player inside a floating view and forwards the player's state between the screen,
 * the orientation helpers and a presenter. onCreateView builds the binding, onViewCreated sizes
 * the floating view and wires the presenter, onStart shows a channel and listens for connection
 * broadcasts, and onStop and onDestroyView undo that work in turn. The presenter calls the view
 * methods lower down to switch between the inline layout below the toolbar, a draggable corner
 * window and fullscreen. Connection broadcasts toggle the floating view's visibility and shift the
 * surrounding content.
 */
package betting.tv

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import launcher.ActionLauncherProvider
import audio.AudioFocusFactory as AudioFocusRequests
import app.betting.tv.BettingTvManager as VideoPlayerManager
import app.betting.tv.VideoPlayerViewConnector
import broadcast.BroadcastHelper
import locator.ServiceLocator
import app.floating.PlayerOverlayHost
import app.floating.corner.CornerResolver
import app.orientation.OrientationCallback
import app.orientation.OrientationController
import app.orientation.OrientationState
import app.player.Player as VideoPlayer
import livetvactions.LiveTvActions
import app.tv.config.TvConfiguration
import app.tv.module.PlayerModule
import app.tv.module.PresenterModule
import videoplayer.VideoPlayerSupplier as VideoPlayerControl
import app.tv.player.BufferingViewFactory
import app.tv.player.PlayerFactory
import appcontext.AppContextHolder
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.tormebex.config.fragments.FragmentClickListener
import com.tormebex.sports.android.R
import com.tormebex.tv.channels.ChannelSelectionListener
import com.tormebex.tv.channels.ChannelSwitchDialog
import com.tormebex.tv.model.Channel
import com.tormebex.tv.widgets.floating.FloatingVideoView
import databinding.BettingTvBinding

class BettingTvFragment : Fragment(), BettingTvView, VideoPlayerViewConnector, PlayerOverlayHost, ChannelSelectionListener {

    /**
     * Receives intentReceiver in onStart and releases it in onStop, so registration follows the
     * started lifecycle.
     */
    val subscriptions = BroadcastHelper.getInstance()

    val actionDispatcher = ActionLauncherProvider.dispatcher

    /**
     * These four are set in onViewCreated; reading any of them earlier throws
     * UninitializedPropertyAccessException, so presenter-driven callbacks must come after the view
     * exists.
     */
    lateinit var toolbarController: OrientationState
    lateinit var drawerController: OrientationCallback
    lateinit var bufferingFactory: BufferingViewFactory
    lateinit var presenter: BettingTvPresenter

    /**
     * Non-null only between onCreateView and onDestroyView, which is why every view method goes
     * through a safe call and does nothing once the view is gone.
     */
    var binding: BettingTvBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_betting_tv, container, false)
        // The layout root must itself be the floating view, or this cast throws
        // ClassCastException.
        val root = view as FloatingVideoView
        val player = ViewBindings.findChildViewById<StyledPlayerView>(view, R.id.bettingTv_player)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.bettingTv_player)
            )

        // Save binding variable
        binding = BettingTvBinding(root, root, player)

        return root
    }

    /**
     * The presenter is built here and not in onCreate, so onStart and every callback that reads it
     * depend on this having run first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity is used when it implements the interface; otherwise the instance comes from
        // the service locator.
        toolbarController = (activity as? OrientationState)
            ?: ServiceLocator.get(OrientationState::class.java)
        drawerController = (activity as? OrientationCallback)
            ?: ServiceLocator.get(OrientationCallback::class.java)
        bufferingFactory = BufferingViewFactory()

        // Floating overlay window starts below toolbar
        val floatingView = binding?.floatingVideoView
        floatingView?.let {
            // Inline layout: full width, height from screen width over aspect ratio, placed just
            // below the toolbar.
            val orientationHeight = getFloatingWidthPx()
            val floatingParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                orientationHeight
            )
            floatingParams.topMargin = toolbarController.getToolbarHeight()
            it.layoutParams = floatingParams

            val resolverBuilder = CornerResolver.Builder()
            resolverBuilder.owner = this
            resolverBuilder.width = it.floatingWidth
            resolverBuilder.height = it.floatingHeight
            // The toolbar height is added to the top margin so corner positions for the floating
            // window fall below the toolbar.
            resolverBuilder.marginTop = it.floatingMarginTop + toolbarController.getToolbarHeight()
            resolverBuilder.marginLeft = it.floatingMarginLeft
            resolverBuilder.marginRight = it.floatingMarginRight
            resolverBuilder.marginBottom = it.floatingMarginBottom
            val cornerResolver = CornerResolver(resolverBuilder)
            it.setCornerResolver(cornerResolver)
            // Starts fixed in place; only switchToFloating turns dragging on.
            it.isDraggable = false
        }

        // Presenter
        val factory = PlayerFactory()
        val control = VideoPlayerControl(factory)
        val sportsIdUpdater = PlayerModule.sportsIdUpdater
        val application: Application = AppContextHolder.application
        val audioFocusRequestFactory = AudioFocusRequests.create(application)
        val manager = VideoPlayerManager(
            control,
            this,
            sportsIdUpdater,
            audioFocusRequestFactory
        )
        val orientationController = OrientationController(activity)
        val dispatcher = PresenterModule.dispatcher

        presenter = BettingTvPresenter(
            this,
            manager,
            orientationController,
            toolbarController,
            drawerController,
            dispatcher
        )
    }

    /**
     * Does nothing when picture-in-picture is turned off in the configuration; on entering it, the
     * presenter goes floating unless the manager reports position 1.
     */
    override fun onPictureInPictureModeChanged(isInPiPMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPiPMode)
        if (!TvConfiguration.requireConfiguration().pictureInPictureEnabled) {
            return
        }
        val bettingTvPresenter = presenter
        if (isInPiPMode) {
            if (bettingTvPresenter.manager.getCurrentPosition() != 1) {
                bettingTvPresenter.enterFloating()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The BroadcastReceiver
        val intentFilter = IntentFilter(TvConfiguration.requireConfiguration().connectionAction)
        // Register the BroadcastReceiver
        subscriptions.registerReceiver(intentReceiver, intentFilter)

        // Presenter
        val args = arguments
        // Falls back to the configured default channel only when the fragment has no arguments;
        // onChannelSelected rewrites these arguments, so a restart shows the last chosen channel.
        val selectedChannel = args?.let { it.getSerializable("BettingTvFragment.TV_CHANNEL") as Channel }
            ?: TvConfiguration.requireConfiguration().defaultChannel
        presenter.showChannel(selectedChannel)
    }


    override fun onStop() {
        super.onStop()
        // Unregister the BroadcastReceiver
        subscriptions.unregisterReceiver(intentReceiver)

        // Presenter
        val bettingTvPresenter = presenter
        // Playback is paused, not released, so onStart can resume on the same manager; release
        // happens in onDestroyView.
        bettingTvPresenter.manager.pause()
        bettingTvPresenter.orientationControl.unlockOrientation()
    }

    /**
     * Despite the name, this returns a height: screen width divided by the configured aspect
     * ratio, with any fraction dropped. For example, width 1080 and ratio 2 give 540.
     */
    override fun getFloatingWidthPx(): Int {
        val width = resources.displayMetrics.widthPixels
        val config = TvConfiguration.requireConfiguration()
        return (width / config.aspectRatio).toInt()
    }


    val intentReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val presenter = this@BettingTvFragment.presenter;
            // The flag is inverted, so a connection issue means the extra is false; a missing
            // extra counts as true, meaning no issue.
            val extraData: Boolean = !intent.getBooleanExtra("extraData", true);
            val isConnectionIssue = extraData;
            val bettingOrientationState = presenter.orientationState;
            val player = presenter.manager;
            val view = presenter.view;
            if (isConnectionIssue) {
                // Shows the issue only once, and only while a player exists; at position 2 the
                // content is pushed down by the floating view's height.
                if (player.hasPlayer() && !view.isConnectionIssueVisible()) {
                    view.showConnectionIssue()
                    if (player.getCurrentPosition() == 2) {
                        bettingOrientationState.setContentOffset(view.getFloatingWidthPx())
                    }
                }
            } else {
                // On recovery the content offset is always reset to zero, whatever the position.
                if (player.hasPlayer()) {
                    view.hideConnectionIssue()
                    bettingOrientationState.setContentOffset(0)
                }
            }
        }
    }

    /**
     * Passes the currently shown channel to the dialog, so it can mark it; this fragment receives
     * the pick through onChannelSelected.
     */
    override fun showChannelSwitcher() {
        val argsChannel = arguments?.let { it.getSerializable("BettingTvFragment.TV_CHANNEL") as Channel }
            ?: TvConfiguration.requireConfiguration().defaultChannel
        val dialog = ChannelSwitchDialog()
        dialog.arguments = bundleOf(
            "extraChannel" to argsChannel
        )
        dialog.listener = this@BettingTvFragment
        dialog.show(parentFragmentManager, "CHANNEL_SWITCH_TAG")
    }

    override fun onCloseClicked() {
        close()
    }

    /**
     * Replaces the whole argument bundle, dropping any other arguments, so the choice outlives a
     * stop and start.
     */
    override fun onChannelSelected(selectedChannel: Channel) {
        Bundle().apply {
            putSerializable("BettingTvFragment.TV_CHANNEL", selectedChannel)
            this@BettingTvFragment.arguments = this
        }
        presenter.showChannel(selectedChannel)
    }

    /**
     * Outside states 3 and 4, turning to landscape goes floating unless orientation is locked, and
     * turning to portrait reapplies the current state. For example, state 3 with the device in
     * landscape seeks to 4, and state 4 in portrait seeks back to 3.
     */
    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        val bettingTvPresenter = this.presenter
        val landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
        val manager = bettingTvPresenter.manager
        if (manager.hasPlayer()) {
            val state = manager.getCurrentPosition()
            val orientationControl = bettingTvPresenter.orientationControl
            if (state != 3 && state != 4) {
                if (landscape) {
                    if (!orientationControl.isLocked()) {
                        bettingTvPresenter.enterFloating()
                    }
                } else {
                    bettingTvPresenter.applyState(manager.getCurrentPosition())
                }
            } else {
                // States 3 and 4 follow the current device orientation
                val isLandscape = orientationControl.isLandscape()
                if (state == 3 && isLandscape) {
                    manager.seekTo(4)
                } else if (state == 4 && !isLandscape) {
                    manager.seekTo(3)
                }
            }
        }
    }

    /**
     * Resets content offset, lock flags, orientation and system UI before releasing the manager,
     * so the host screen is left unlocked and unshifted; the binding is cleared last because the
     * steps before it still read views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val bettingTvPresenter = this.presenter
        bettingTvPresenter.orientationState.setContentOffset(0)
        val orientationCallback = bettingTvPresenter.orientationCallback
        orientationCallback.onLockChanged(false)
        orientationCallback.onOrientationReset()
        bettingTvPresenter.orientationControl.unlockOrientation()
        bettingTvPresenter.orientationControl.showSystemUi()
        bettingTvPresenter.orientationState.setLocked(false)
        val innerPlayer = bettingTvPresenter.manager
        innerPlayer.release()
        binding?.floatingVideoView?.removeAllViews()
        binding = null
    }


    /**
     * Leaves the screen through an action dispatch instead of popping the fragment; requireContext
     * throws if the fragment is detached.
     */
    override fun close() {
        actionDispatcher.dispatchInContext(requireContext(), LiveTvActions.CLOSE_LIVE_TV)
    }


    /**
     * These read system-wide display metrics, unlike getFloatingWidthPx, which uses the fragment's
     * own resources.
     */
    override fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    override fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    override fun setVideoPlayer(videoPlayer: VideoPlayer) {
        binding?.player?.player = videoPlayer
    }

    /**
     * Adds the buffering view only when the overlay is empty, so repeated calls do not stack
     * views, and nothing is added while another overlay is showing.
     */
    override fun showBuffering() {
        val frameLayout = binding?.player?.overlayFrameLayout
        if (frameLayout != null && frameLayout.childCount == 0) {
            frameLayout.addView(bufferingFactory.createView(requireContext()) as View)
        }
    }

    override fun clearOverlay() {
        binding?.player?.overlayFrameLayout?.let {
            removeOverlayViews()
        }
    }

    /**
     * Picks the compact layout while the floating view is draggable, that is, after
     * switchToFloating. Tapping the root closes the player if one exists.
     */
    override fun showConnectionIssueOverlay() {
        val frameLayout = binding?.player?.overlayFrameLayout
        if (frameLayout != null) {
            val isFloat245Plus = binding?.floatingVideoView?.isDraggable == true
            val layout = if (isFloat245Plus) {
                R.layout.view_connection_issue_floating
            } else {
                R.layout.view_connection_issue
            }
            val view = LayoutInflater.from(context).inflate(
                layout,
                frameLayout,
                false
            )
            view.findViewById<View>(R.id.networkRoot)
                .setOnClickListener { if (presenter.player.hasPlayer()) presenter.player.closePlayer() }
            view.findViewById<View>(R.id.tv_close)
                .setOnClickListener(FragmentClickListener(this, 1))
            frameLayout.addView(view)
        }
    }

    /**
     * These toggle the whole floating view, and isConnectionIssueVisible reads that same
     * visibility; INVISIBLE keeps its layout space, unlike GONE.
     */
    override fun showConnectionIssue() {
        binding?.floatingVideoView?.let {
            it.visibility = View.VISIBLE
        }
    }

    override fun hideConnectionIssue() {
        binding?.floatingVideoView?.let { it: FloatingVideoView ->
            it.visibility = View.INVISIBLE
        }
    }

    override fun isConnectionIssueVisible(): Boolean {
        return binding?.floatingVideoView?.visibility == View.VISIBLE
    }

    override fun removeOverlayViews() {
        binding?.player?.overlayFrameLayout?.let { frameLayout: FrameLayout ->
            if (frameLayout.childCount > 0) {
                frameLayout.removeAllViews()
            }
        }
    }

    /**
     * Returns to the same inline size and position that onViewCreated sets, then lets the parent
     * wrap its content.
     */
    override fun applyFloatingLayout() {
        val floatingVideoView = binding?.floatingVideoView
        if (floatingVideoView != null) {
            floatingVideoView.isDraggable = false

            val floatHeight = getFloatingWidthPx()
            val floatingParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                floatHeight
            )
            floatingParams.topMargin = toolbarController.getToolbarHeight()
            floatingVideoView.layoutParams = floatingParams
        }
        setFullscreenLayout(false)
    }


    /**
     * Shrinks the view to its own floating size, enables dragging and moves it to the point
     * resolved for its initial corner.
     */
    override fun switchToFloating() {
        val floatingVideoView = binding?.floatingVideoView
        if (floatingVideoView != null) {
            floatingVideoView.layoutParams = FrameLayout.LayoutParams(
                floatingVideoView.floatingWidth,
                floatingVideoView.floatingHeight
            )
            setFullscreenLayout(false)
            floatingVideoView.isDraggable = true
            val initialCorner = floatingVideoView.initialCorner
            val resolve = floatingVideoView.cornerResolver.getCornerPoint(initialCorner)
            floatingVideoView.moveTo(resolve.x, resolve.y)
        }
    }

    /**
     * Fills the parent and switches the parent to full height on a black background; dragging is
     * turned off so the view cannot be moved while fullscreen.
     */
    override fun restoreFullscreen() {
        val floatingVideoView = binding?.floatingVideoView
        if (floatingVideoView != null) {
            floatingVideoView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        setFullscreenLayout(true)
        floatingVideoView?.isDraggable = false
    }

    /**
     * Resizes the floating view's parent rather than the view itself; with no binding or no
     * ViewGroup parent, only the steps that reach a view take effect.
     */
    fun setFullscreenLayout(fullscreen: Boolean) {
        val container: ViewGroup? = binding?.floatingVideoView?.parent as? ViewGroup
        if (fullscreen) {
            // Fullscreen: the parent fills the screen and the player sits on black.
            container?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding?.floatingVideoView?.setBackgroundColor(Color.BLACK)
        } else {
            container?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding?.floatingVideoView?.background = null
        }
    }

}
