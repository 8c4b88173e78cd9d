/*
 * Shows a station picker and player screen for a RadioPresenter, which calls back into the view
 * methods here to draw loading, playing, error and selection states. The presenter observes the
 * status observable only between onStart and onStop, and onResume pushes the current status to it
 * directly. onCreate wires the buttons, records analytics for shortcut intents and can preselect
 * the station named by an intent extra. The banner image is decoded at the view's width, waiting
 * for layout when needed, and reuses one cached mutable bitmap.
 */
package com.tormebex.radio.activities

import android.animation.AnimatorSet
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast

import com.tormebex.radio.RadioStatus
import com.tormebex.radio.injector.ObservableInjector
import radio.view.StationButtonView as StationRadioButton
import com.tormebex.sports.android.R
import com.tormebex.util.model.ExposedAction

import host.HostActivity

import androidx.core.content.ContextCompat
import app.defaults.DefaultAppConfig
import databinding.ActivityRadioPlayerBinding
import databinding.StationButtonViewBinding
import databinding.StationControlsBinding
import app.dispatch.ActionDispatcher
import provider.ActionProvider
import app.share.ShareActionClickListener
import app.share.ShareDispatchClickListener
import app.navigation.target.NavigationTarget
import launcher.ActionLauncherProvider
import home.OpenHomeActionFactory
import provider.ServiceStarterProvider
import app.radio.RadioActionDispatcher
import player.RadioAnalyticsProvider
import utils.ResourceUtils
import app.radio2.RadioStation
import app.peltedor.layer.UriWrapperFactory

import java.util.Objects

open class RadioPlayerActivity : HostActivity(), RadioView {
    /**
     * Both stay null until the first banner load, which sets them together and reuses them after
     * that.
     */
    private var cachedBitmap: Bitmap? = null
    private var bitmapOptions: BitmapFactory.Options? = null
    private lateinit var binding: ActivityRadioPlayerBinding
    /**
     * Built on first use, which is at the latest the observer registration in onStart; it receives
     * this activity as its view and the injected status value read at that moment.
     */
    internal val presenter by lazy {
        RadioPresenter(
            this,
            RadioActionDispatcher(ServiceStarterProvider.provide(), UriWrapperFactory.uriWrapper()),
            DefaultAppConfig.config.radioStations,
            ObservableInjector.radioStatusObservable.value,
            RadioAnalyticsProvider.instance
        )
    }

    private val openInHomeActionFactory by lazy { OpenHomeActionFactory() }
    private val actionDispatcher by lazy { ActionLauncherProvider.dispatcher }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRadioPlayerBinding.inflate(layoutInflater)

        setContentView(binding.getRoot())

        binding.stationControls.radioPlayStopButton.setOnClickListener(
            ShareDispatchClickListener(1, this)
        )

        // A TextView only runs its marquee scrolling while selected.
        binding.radioBannerAutoscrollTextview.setSelected(true)

        val onBackPress: View.OnClickListener = ShareActionClickListener(1, this)
        binding.radioScreenCloseButton.setOnClickListener(onBackPress)

        binding.stationControls.radioBettingButton.setOnClickListener(PlayCurrentClickListener(this))
        // Clearing the data also makes getScheme return null, so this branch does not run again
        // for the same intent.
        if (getIntent().getScheme() != null && "whAppShortcut" == getIntent().getScheme()) {
            val uri: Uri? = getIntent().getData()
            if (uri != null) {
                val analyticsString: String? = uri.getHost()
                if (analyticsString != null) {
                    presenter.radioAnalytics.recordShortcutAction(analyticsString)
                }
            }
            getIntent().setData(null)
        }
        val radioStreamUrl: String? = getIntent().getStringExtra("extraRadioStreamUrl")
        // Only an exact streamUrl match selects a station, and the loop stops at the first one; an
        // absent or unmatched extra selects nothing.
        if (radioStreamUrl != null) for (radioStation: RadioStation in presenter.stationsList) {
            if (radioStation.streamUrl == radioStreamUrl) {
                presenter.selectStation(radioStreamUrl)
                break
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cachedBitmap = null
    }

    override fun onResume() {
        super.onResume()
        // Hands the current value straight to the presenter so the screen matches the status
        // without waiting for a change.
        val radioStatus: RadioStatus? = presenter.statusObservable.get()
        if (radioStatus != null) {
            presenter.onChanged(radioStatus)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.statusObservable.addObserver(presenter)
    }

    override fun onStop() {
        super.onStop()
        presenter.statusObservable.removeObserver(presenter)
    }

    override fun showLoading() {
        // While loading, the button shows the stop icon; hideLoading restores the play icon.
        binding.stationControls.radioPlayStopButton.setImageResource(R.drawable.ic_radio_stop)
    }

    override fun hideLoading() {
        binding.stationControls.radioPlayStopButton.setImageResource(R.drawable.ic_radio_play)
    }

    override fun showStation(station: RadioStation) {
        // Needs a button already added by showNowPlaying with this station's streamUrl as its tag.
        val stationButton: StationRadioButton = findStationButton(station)
        val buttonBinding: StationButtonViewBinding = stationButton.binding
        buttonBinding.animationView.setVisibility(View.VISIBLE)
        buttonBinding.loadingView.setVisibility(View.GONE)
        buttonBinding.animationView.autoStart = true
        val waveAnimator: AnimatorSet = buttonBinding.animationView.waveAnimator
        Objects.toString(waveAnimator.getChildAnimations())
        // A paused animation continues where it stopped; otherwise it starts from the beginning.
        if (waveAnimator.isPaused) {
            waveAnimator.resume()
        } else {
            waveAnimator.start()
        }
        buttonBinding.stationIcon.setColorFilter(
            ContextCompat.getColor(
                stationButton.getContext(),
                R.color.radio_blue
            )
        )
    }

    override fun showQueue(station: RadioStation) {
        findStationButton(station).updateSelectionState()
    }

    override fun showError(station: RadioStation) {
        val stationButton: StationRadioButton = findStationButton(station)
        val buttonBinding: StationButtonViewBinding = stationButton.binding
        buttonBinding.animationView.setVisibility(View.GONE)
        buttonBinding.loadingView.setVisibility(View.VISIBLE)
        buttonBinding.stationIcon.setColorFilter(
            ContextCompat.getColor(
                stationButton.getContext(),
                R.color.radio_blue
            )
        )
    }

    override fun showNowPlaying(station: RadioStation) {
        // Each call adds a new button, looking up the drawable by name among drawable resources;
        // its tag is the streamUrl that findStationButton and showPlayer match on.
        var stationButton: StationRadioButton? = StationRadioButton(
            ResourceUtils.getResourceId(this, station.buttonDrawable, "drawable"),
            this,
            station.title
        )
        stationButton?.setTag(station.streamUrl)
        stationButton?.setOnClickListener(StationClickListener(this))

        stationButton?.let {
            binding.stationControls.radioButtonGroup.addView(
                it
            )
        }
    }

    override fun close() {
        clearStationSelection()
        finish()
    }

    override fun showPlayer(station: RadioStation) {
        val controlsBinding: StationControlsBinding = binding.stationControls
        loadBannerImage(
            ResourceUtils.getResourceId(this, station.bannerDrawable, "drawable"),
            binding.radioBannerImage
        )
        controlsBinding.radioChannelPlayed.setText(station.title)
        controlsBinding.radioBettingButton.setText(station.betText)
        binding.radioBannerAutoscrollTextview.setText(station.autoScrollText)

        // Marks only the child whose tag equals the station's streamUrl as selected, before
        // clearStationSelection below lets every button refresh from that flag.
        for (i in 0 until controlsBinding.radioButtonGroup.getChildCount()) {
            val stationButton: View =
                controlsBinding.radioButtonGroup.getChildAt(i)
            val tag: Any? = stationButton.getTag()
            stationButton.setSelected(station.streamUrl == tag)
        }
        clearStationSelection()
    }

    override fun showMessage(betUrl: String) {
        // Wraps the URL in a navigation target and dispatches the resulting action with this
        // activity as context.
        val hostAction: ExposedAction = (openInHomeActionFactory as ActionProvider<NavigationTarget, ExposedAction>).create(NavigationTarget.Url(betUrl)) as ExposedAction
        (actionDispatcher as ActionDispatcher).dispatchInContext(this, hostAction)
    }

    override fun setTitle(url: String?) {
        // The URL is formatted into the message text, and a null URL is passed to the format
        // unchanged.
        val message: String = getString(R.string.no_station_found_with_url, url)
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The tag lookup compares tags with equals and the result is declared non-null, so a matching
     * button must exist.
     */
    fun findStationButton(station: RadioStation): StationRadioButton {
        val stationButton: StationRadioButton = binding.stationControls.radioButtonGroup
            .findViewWithTag<StationRadioButton>(station.streamUrl)
        return stationButton
    }

    fun clearStationSelection() {
        val stationControls: StationControlsBinding = binding.stationControls
        for (i in 0 until stationControls.radioButtonGroup.getChildCount()) {
            // Every child is cast, so the group must hold only station buttons.
            val stationButton: StationRadioButton =
                stationControls.radioButtonGroup.getChildAt(i) as StationRadioButton
            stationButton.updateSelectionState()
        }
    }

    /**
     * A measured width of zero means the view has not been laid out yet.
     */
    open fun loadBannerImage(drawableRef: Int, photoView: ImageView) {
        val viewTreeObserver: ViewTreeObserver = photoView.getViewTreeObserver()
        val width: Int = photoView.getMeasuredWidth()
        // Not measured yet: wait for layout before decoding at the view's width
        if (width == 0) {
            viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(photoView, this, drawableRef))
        } else {
            loadBannerBitmap(drawableRef, width)
        }
    }

    /**
     * Waits for a layout pass that gives the view a positive width, then removes itself so the
     * decode happens once.
     */
    class BannerLayoutListener(
        private val view: ImageView, activity: RadioPlayerActivity,
        private val drawableRef: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val viewWidth: Int = view.getMeasuredWidth()
            // Passes with zero width leave the listener registered for the next layout.
            if (viewWidth > 0) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                activity!!.loadBannerBitmap(drawableRef, viewWidth)
            }
        }

        private val activity: RadioPlayerActivity = activity

    }

    fun loadBannerBitmap(drawableRef: Int, viewWidth: Int) {
        // The first call sizes a mutable bitmap to the view width; later decodes reuse it
        if (bitmapOptions == null && cachedBitmap == null) {

            // The bounds-only decode reads outWidth and outHeight without allocating pixels; the
            // target keeps the aspect ratio, so a 1000x400 resource at width 500 gets a 500x200
            // bitmap.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            options.inMutable = true
            BitmapFactory.decodeResource(getResources(), drawableRef, options)
            cachedBitmap =
                Bitmap.createBitmap(
                    viewWidth,
                    options.outHeight * viewWidth / options.outWidth,
                    Bitmap.Config.ARGB_8888
                )

            // Density scaling by viewWidth/outWidth makes the real decode produce that size, so
            // inBitmap can reuse the target; later calls keep the first call's ratio and bitmap
            // even for another drawable or width.
            options.inJustDecodeBounds = false
            options.inSampleSize = 1
            options.inScaled = true
            options.inDensity = options.outWidth
            options.inTargetDensity = viewWidth * 1
            options.inBitmap = cachedBitmap
            bitmapOptions = options
        }
        // If decoding into the reused bitmap throws, the error is logged and the resource is shown
        // unscaled instead.
        try {
            cachedBitmap = BitmapFactory.decodeResource(
                getResources(),
                drawableRef,
                bitmapOptions
            )
            binding.radioBannerImage.setImageBitmap(cachedBitmap)
        } catch (e: Exception) {
            Log.e(TAG, "Trying to reuse radio bitmap failed", e)
            binding.radioBannerImage.setImageResource(drawableRef)
        }
    }



    companion object {
        private const val TAG: String = "RadioPlayerActivity"
    }
}
