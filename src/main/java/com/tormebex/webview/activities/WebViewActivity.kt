/*
 * Hosts a WhWebView inside a WebViewContainer and loads the URL from the launching intent's data,
 * loading again when a new intent brings a different URL. onCreate first builds the upload chain
 * and hands it to the container as a FileChooserHandler: a FileAttachmentRequest and a
 * ReadPermissionRequest, both registered as lifecycle observers. Only then does it find the web
 * view and load it. While the activity is resumed, two local broadcast receivers listen for the
 * close and external-app actions, and both finish the activity. If the web view's render process
 * dies, the container shows its retry screen, destroys the view, and the activity finishes.
 */
package com.tormebex.webview.activities

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.config.model.InterceptAction
import com.tormebex.sports.android.R
import com.tormebex.webview.fileChooser.request.FileAttachmentRequest
import com.tormebex.webview.fileChooser.request.ReadPermissionRequest
import com.tormebex.webview.widget.WebViewContainer
import com.tormebex.webview.widget.WhWebView

import appcontext.AppContextHolder
import app.files.ContentUriCopier
import app.files.MimeTypeMapper
import app.webview.upload.FileChooserResultHandler
import app.webview.upload.StoragePermissionResultHandler
import attachments.AttachmentsDirectoryCleaner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import host.HostActivity
import listener.WebViewListener as RenderProcessGoneListener
import androidx.core.app.NavUtils
import permission.MediaPermissionChecker
import webview.filechooser.FileChooserHandler

@Instrumented
open class WebViewActivity : HostActivity(), TraceFieldInterface {

    /**
     * Assigned in onCreate and read by closeWebView, so a render-process callback before onCreate
     * would hit an uninitialized property.
     */
    private lateinit var webViewContainer: WebViewContainer

    /**
     * Nullable because closeWebView clears it; every later use goes through ?. and becomes a no-op
     * once it is null.
     */
    protected var webView: WhWebView? = null

    /**
     * Built from the application context held by AppContextHolder rather than from this activity.
     */
    private val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(AppContextHolder.application)

    private val closeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    private val renderProcessGoneListener: RenderProcessGoneListener =
        object : RenderProcessGoneListener {
            // Returns true only when the dead renderer belongs to this activity's web view, after
            // closing it; for any other WebView it returns false and does nothing.
            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                var terminated: Boolean = false
                if (view == webView) {
                    closeWebView()
                    terminated = true
                }
                return terminated
            }
        }

    private val externalAppReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null || context == null) {
                return
            }

            // Targets the Uri parcelable stored under "extraData"; FLAG_ACTIVITY_NEW_TASK lets it
            // start from the receiver's context, which need not be an activity.
            val urlIntent: Intent = Intent(Intent.ACTION_VIEW).apply {
                data = intent.getParcelableExtra("extraData")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            // If no installed app resolves the intent, a toast is shown instead of starting it;
            // the activity finishes in both branches.
            when (urlIntent.resolveActivity(context.packageManager) == null) {
                true -> Toast.makeText(
                    this@WebViewActivity,
                    R.string.webviewModule_no_app_error,
                    Toast.LENGTH_LONG
                ).show()

                else -> context.startActivity(urlIntent)
            }
            finish()
        }
    }

    companion object {
        /**
         * Result code set when a back press finishes the activity.
         */
        private const val NO_RESULT = 0
    }

    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The result is set only when super actually finished the activity, not when the back
        // press was handled some other way.
        if (isFinishing) setResult(NO_RESULT)
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate, and a NoSuchFieldError from enterMethod is
        // swallowed so it cannot stop creation; exitMethod at the end of onCreate closes the
        // trace.
        TraceMachine.startTracing("WebViewActivity")
        try {
            TraceMachine.enterMethod(null, "WebViewActivity#onCreate", null)
        } catch (e: NoSuchFieldError) {
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        delegate.setSupportActionBar(toolbar)
        // "showBackAsClose" only swaps the up icon for a close icon; up navigation is enabled
        // either way.
        if (intent.getBooleanExtra("showBackAsClose", false)) {
            supportActionBar?.let { it.setHomeAsUpIndicator(R.drawable.ic_close) }
        }
        supportActionBar?.let { it.setDisplayHomeAsUpEnabled(true) }
        // "extraFullScreen" hides status and navigation bars in sticky immersive mode and also
        // hides the toolbar.
        if (intent.getBooleanExtra("extraFullScreen", false)) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            supportActionBar?.let { it.hide() }
        }

        val activityResultRegistry = activityResultRegistry
        val lifecycle: Lifecycle = lifecycle
        val container = findViewById<WebViewContainer>(R.id.webview_container)

        val attachmentsDirectoryCleaner = AttachmentsDirectoryCleaner(AppContextHolder.application)
        val contentUriCopier = ContentUriCopier(AppContextHolder.application)
        val fileChooserResultHandler = FileChooserResultHandler(contentUriCopier)
        val fileAttachmentRequest = FileAttachmentRequest(attachmentsDirectoryCleaner, fileChooserResultHandler, activityResultRegistry)
        // As an observer, each request receives the ON_CREATE callback in which it registers its
        // result launcher; that launcher must exist before the web view asks for a file.
        lifecycle.addObserver(fileAttachmentRequest)

        val readStoragePermissionChecker = MediaPermissionChecker(AppContextHolder.application)
        val readPermissionCallback = StoragePermissionResultHandler(AppContextHolder.application)
        val readPermissionRequest = ReadPermissionRequest(readStoragePermissionChecker, readPermissionCallback, activityResultRegistry)
        lifecycle.addObserver(readPermissionRequest)

        val mimeTypeMapper = MimeTypeMapper()

        // The chooser gets MIME mapping, the attachment launcher and the permission gate as one
        // handler.
        container.setFileChooser(FileChooserHandler(mimeTypeMapper, fileAttachmentRequest, readPermissionRequest))

        val container1 = findViewById<View>(R.id.webview_container)
        webViewContainer = container1 as WebViewContainer
        webView = findViewById(R.id.container_webView)
        // Lets closeWebView run when this view's renderer is gone.
        webView?.addWebViewListener(renderProcessGoneListener)
        loadIntentUrl()
        TraceMachine.exitMethod()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent is what makes loadIntentUrl read the new URL instead of the old
        // one.
        setIntent(intent)
        loadIntentUrl()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Builds a launcher intent for this activity's own component; when NavUtils says the
            // task must be recreated it is started with CLEAR_TASK, otherwise NavUtils navigates
            // up to it.
            android.R.id.home -> {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.component = componentName
                if (NavUtils.shouldUpRecreateTask(this, intent)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                } else {
                    NavUtils.navigateUpTo(this, intent)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onPause() {
        super.onPause()
        // Receivers live only between onResume and onPause, so close or external-app broadcasts
        // sent while paused do not reach this activity.
        localBroadcastManager.unregisterReceiver(closeReceiver)
        localBroadcastManager.unregisterReceiver(externalAppReceiver)
    }

    override fun onResume() {
        super.onResume()
        val closeIntentFilter = IntentFilter(InterceptAction.CLOSE_WEB_ACTIVITY.nativeAction)
        localBroadcastManager.registerReceiver(closeReceiver, closeIntentFilter)
        val externalAppIntentFilter: IntentFilter = IntentFilter(InterceptAction.EXTERNAL_APP.nativeAction)
        localBroadcastManager.registerReceiver(externalAppReceiver, externalAppIntentFilter)
    }

    override fun onStart() {
        super.onStart()
        // Start and stop are reported to ApplicationStateMonitor so app foreground state is
        // tracked for this activity.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    open fun loadIntentUrl() {
        val uriData: android.net.Uri? = intent.data
        uriData.toString()
        // With null intent data the url is null and nothing is loaded. When the string equals the
        // web view's current URL, the page is left as is, so a repeated intent does not reload it.
        val url: String? = uriData.takeIf { it != null }?.toString()
        if(url != this.webView?.url) {
            url?.let {
                it.toString()
                this.webView?.loadUrl(it)
            }
        }
    }

    open fun closeWebView() {
        // The retry screen is shown before the view is destroyed; the reference is cleared so
        // later ?. calls skip it, then the activity finishes.
        this.webViewContainer.showRetryScreen()
        this.webViewContainer.destroyWebView()
        this.webView = null
        this.finish()
    }
}
