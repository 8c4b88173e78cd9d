/*
 * Hosts a WhWebView inside a StateViewAnimator and switches between the page and a retry screen
 * with fade animations. The constructor puts the web view at child index 0, a ViewStub at 1 and an
 * overlay container at 2, with a spinner container nested inside the web view. The retry screen is
 * inflated from the stub on first use, and its button reloads the page through onClick. A
 * ProgressChromeClient is rebuilt whenever the file chooser changes or a retry starts.
 * destroyWebView detaches and destroys the web view, after which the null-checked methods skip it.
 */
package com.tormebex.webview.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import animator.StateViewAnimator
import com.tormebex.sports.android.R
import com.tormebex.uicommon.widgets.ProgressButton
import app.connectivity.ConnectionIssueUrlChecker
import connectivity.FileChooserHost
import connectivity.ProgressChromeClient
import connectivity.RetryScreenHost
import webview.filechooser.FileChooserLauncher
import listeners.WebViewErrorListener
import listeners.WebViewNavigationListener
import intercept2.UrlPatternMatcher
import app.config6.AppProviders
import appconfig.AppConfigProvider

open class WebViewContainer(context: Context, attrs: AttributeSet ) : StateViewAnimator(context, attrs), FileChooserHost, RetryScreenHost, View.OnClickListener {

    /**
     * Read once from the WebViewContainer_maxProgress attribute (default 75) and handed to each
     * ProgressChromeClient.
     */
    private val _maxProgress: Int

    /**
     * Added as a child of the web view, yet measured and laid out directly by this container.
     */
    private var _progressContainer: FrameLayout
    private var _overlayContainer: FrameLayout
    private var _retryStub: ViewStub
    private var _webView: WhWebView? = null
    private var _progressChrome: ProgressChromeClient? = null
    private var _fileChooser: FileChooserLauncher? = null
    private var _retryPending: Boolean = false
    private var _retryButton: ProgressButton? = null
    /**
     * Set by the first retry click and never cleared, so every later showRetryScreen schedules the
     * button reset.
     */
    private var _retryAttempted: Boolean = false

    private val _urlChecker = with(AppConfigProvider.instance) {
        ConnectionIssueUrlChecker(applicationSettings.connectionIssuePage, UrlPatternMatcher())
    }

    /**
     * Receives this container as its RetryScreenHost.
     */
    private val _errorListener = WebViewErrorListener(_urlChecker, this)
    private val navListener =
        with(AppConfigProvider.instance) {
            WebViewNavigationListener(
                urlChecker = ConnectionIssueUrlChecker(applicationSettings.connectionIssuePage, UrlPatternMatcher()),
                errorReporter = AppProviders.provider
            )
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.WebViewContainer)
        _maxProgress = array.getInt(R.styleable.WebViewContainer_maxProgress, 75)
        // The TypedArray must be recycled once the attributes are read.
        array.recycle()

        measureAllChildren=false;

        super.setInAnimation(context, android.R.anim.fade_in)
        super.setOutAnimation(context, android.R.anim.fade_out)

        _progressContainer = FrameLayout(context)
        setupProgressView(context)

        _overlayContainer = FrameLayout(context)
        _retryStub = ViewStub(context)

        setupWebView(context)

        // setupWebView has already put the web view at index 0, so the stub lands at 1 and the
        // overlay at 2.
        addView(_retryStub)
        addView(_overlayContainer)
        showContent()

        // showContent hides the spinner, so it is made visible again here for the first page load.
        _progressContainer.visibility = View.VISIBLE
    }

    /**
     * Landscape lays the retry screen out horizontally and every other orientation vertically;
     * does nothing until the screen has been inflated.
     */
    private fun setRetryScreenOrientation( configuration: Configuration){
        findViewById<LinearLayout>(R.id.container_retryScreen)?.let {
            it.orientation = when (configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> LinearLayout.HORIZONTAL
                else -> LinearLayout.VERTICAL
            }
            it.invalidate()
        }
    }

    private fun setupProgressView(context: Context) {
        val loadingImage = ProgressBar(context)
        _progressContainer.addView(
            loadingImage,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }

    /**
     * The first configured locale's language is applied to the page. contentChildId 0 is what
     * showContent later passes to resolveChildIndex.
     */
    fun setupWebView(context: Context) {

        val lang = resources.configuration.locales.get(0).language

        val webView = WhWebView(context)
        _webView = webView
        webView.layoutParams = StateViewAnimator.ChildLayoutParams(0)

        webView.applyLocale( lang )
        webView.id = R.id.container_webView
        webView.setForceInvisibleInsteadOfGone(true)

        webView.addWebViewListener(_errorListener)
        webView.addWebViewListener(navListener)
        webView.addView(_progressContainer)

        attachChromeClient()

        addView(webView, 0)

        contentChildId = 0
    }

    /**
     * A new client is built on each call so it captures the current _fileChooser; nothing happens
     * once the web view is destroyed.
     */
    fun attachChromeClient() {
        if (_webView != null) {
            _progressChrome = null
            _progressChrome = ProgressChromeClient(
                this,
                _maxProgress,
                _webView!!,
                _overlayContainer,
                _fileChooser
            )
            _webView!!.webChromeClient = _progressChrome
        }
    }

    /**
     * Every visible child, including the retry screen once inflated, is placed at the top-left
     * below paddingTop, ignoring the bounds passed in.
     */
    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (_webView != null) {
            layoutChild(_webView!!)
        }
        layoutChild(_retryStub)
        layoutChild(_overlayContainer)
        layoutChild(_progressContainer)
        findViewById<View>(R.id.container_retryScreen)?.let { layoutChild(it) }
    }

    /**
     * The height keeps the parent's size and mode, and every child gets the same pair of specs.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val pWidth =
            MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY)
        val pHeight = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(heightMeasureSpec),
            MeasureSpec.getMode(heightMeasureSpec)
        )
        if (_webView != null) {
            _webView!!.measure(pWidth, pHeight)
        }
        _retryStub.measure(pWidth, pHeight)
        _overlayContainer.measure(pWidth, pHeight)
        _progressContainer.measure(pWidth, pHeight)
        findViewById<View>(R.id.container_retryScreen)?.let { it.measure(pWidth, pHeight) }

        setMeasuredDimension(pWidth, pHeight)
    }

    /**
     * GONE children get no layout pass.
     */
    fun layoutChild(child: View) {
        if (child.visibility != View.GONE) {
            child.layout(0, paddingTop, child.measuredWidth, child.measuredHeight)
        }
    }

    /**
     * Ignored after destroyWebView. The chrome client is rebuilt before reload so progress is
     * reported through a fresh client.
     */
    final override fun onClick(view: View) {
        _webView?.let {
            _retryPending = false
            attachChromeClient()

            it.reload()

            _retryButton?.let {
                it.onLogin()
            }

            _retryAttempted = true
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Inflating a ViewStub removes it from its parent, so a null parent means the retry screen
        // exists.
        if (_retryStub.parent == null) {
            setRetryScreenOrientation(newConfig)
        }
    }

    final override fun showRetryScreen() {
        _retryPending = true

        // After a retry has been tried, the retry button is reset on the web view one second
        // later.
        if (_retryAttempted) {
            _webView?.let {
                it.postDelayed({ _retryButton?.displayedChild = 0; _retryPending = false }, 1000)
            }
        }

        var retryView = findViewById<View>(R.id.container_retryScreen)
        // Inflated only on first call; later calls reuse the screen and its listener.
        if (retryView == null) {
            _retryStub.layoutResource = R.layout.view_web_retry
            _retryStub.inflatedId = R.id.container_retryScreen
            _retryStub.inflate()

            setRetryScreenOrientation( resources.configuration )

            _retryButton = findViewById(R.id.container_retryButton)
            // Clicks route to onClick, which reloads the page.
            _retryButton!!.setOnClickListener(this)
        }

        retryChildIndex = resolveChildIndex(retryChildId, retryChildIndex)
        if (retryChildIndex == -1) {
            // Fall back to the first child flagged as the retry view
            retryChildIndex = 1
            for (index in 0 until childCount) {
                if ((getChildAt(index).layoutParams as StateViewAnimator.ChildLayoutParams).isRetry) {
                    retryChildIndex = index
                    break
                }
            }
        }
        // Assigned only on change, so a repeated call does not switch the child again.
        if (displayedChild != retryChildIndex) {
            displayedChild = retryChildIndex
        }
    }

    final override fun showContent() {
        _progressContainer.visibility = View.GONE

        contentChildIndex = resolveChildIndex(contentChildId, contentChildIndex)
        if (contentChildIndex == -1) {
            // Fall back to the first child flagged as the content view
            contentChildIndex = 0
            for (index in 0 until childCount) {
                if ((getChildAt(index).layoutParams as StateViewAnimator.ChildLayoutParams).isContent) {
                    contentChildIndex = index
                    break
                }
            }
        }
        if (displayedChild != contentChildIndex) {
            displayedChild = contentChildIndex
        }
    }

    /**
     * Returns null after destroyWebView.
     */
    open fun getWebView(): WhWebView? = _webView

    /** The spinner shown over the page while it loads. */
    val loadingView: View get() = _progressContainer

    /**
     * The body is empty, so calling it has no effect unless a subclass overrides it.
     */
    @Deprecated("")
    open fun setLoadingBackground(resId: Int) {
    }

    final override fun destroyWebView() {
        // Switching to the retry screen first keeps a visible child once the web view is removed.
        showRetryScreen()

        val progressChrome = _progressChrome!!
        // Clearing these references stops the old client from holding the host, page, overlay or
        // chooser.
        progressChrome.host = null
        progressChrome.webView = null
        progressChrome.customViewContainer = null
        progressChrome.fileChooser = null

        _webView?.let {
            it.removeWebViewListener( _errorListener )
            it.removeWebViewListener( navListener )

            it.removeView(_progressContainer)
            it.animation = null
            it.removeAllViews()

            // A WebView must be detached from the view hierarchy before destroy() is called.
            removeView(it)

            it.destroy()
        }

        // With both fields null, attachChromeClient, onClick, onMeasure and onLayout skip the web
        // view.
        _progressChrome = null
        _webView = null
    }

    /**
     * Rebuilds the chrome client so the new launcher, or null, takes effect.
     */
    override fun setFileChooser(launcher: FileChooserLauncher?) {
        _fileChooser = launcher
        attachChromeClient()
    }
}
