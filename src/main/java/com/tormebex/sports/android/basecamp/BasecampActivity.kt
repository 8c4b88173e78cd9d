/*
 * Shows a web page taken from the launching intent's data address on a screen with a toolbar, and
 * ties its lifetime to a BasecampViewModel. The activity observes two view model events. A close
 * event finishes the screen. A refresh event is raised on every resume after the first when
 * refreshing is enabled, and it posts a focus message into the page. A listener for lost web
 * render processes tears the web view down and finishes the activity, while New Relic tracing and
 * application state calls wrap creation, start and stop.
 */
package com.tormebex.sports.android.basecamp

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebMessage
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.state.LoginStatusHolder
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.tormebex.account.view.widget.AccountWidget
import com.tormebex.sports.android.R
import com.tormebex.sports.android.myaccount.MyAccountActivity
import com.tormebex.webview.widget.WebViewContainer
import com.tormebex.webview.widget.WhWebView
import event.Event
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.ActivityLauncher
import androidx.lifecycle.viewmodel.CreationExtras
import webview.RenderProcessGoneListener

@Instrumented
class BasecampActivity : AppCompatActivity(), TraceFieldInterface {

    override fun _nr_setTrace(trace: Trace) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("BasecampActivity")
        // A NoSuchFieldError from the tracing call is swallowed so that creation goes on without
        // the trace.
        try {
            TraceMachine.enterMethod(null, "BasecampActivity#onCreate",null);
        } catch (e: java.lang.NoSuchFieldError) {
            //no-op
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basecamp)
        webViewContainer = findViewById(R.id.main_webViewContainer)
        webView = findViewById(R.id.container_webView)
        // The listener added here is removed in onDestroy, or by the listener itself when the
        // page's render process is lost.
        webView?.addWebViewListener(renderProcessGoneListener)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        val accountWidget = toolbar.findViewById<AccountWidget>(R.id.toolbarAccount)
        accountWidget.setMyAccountActivityLauncher(ActivityLauncher(MyAccountActivity::class.java))
        // Observed with the activity as owner, so events only arrive while it is started; any
        // non-null event finishes the screen.
        viewModel.closeBasecamp.observe(this) { if (it != null) finish() }
        viewModel.refreshBasecamp.observe(this) { event ->
            if (event != null) {
                // The message goes to the page with * as target origin, so it is delivered
                // whatever origin the page has; a null webView skips it.
                webView?.postWebMessage(WebMessage("NativeWebView.RegainedFocus"), Uri.parse("*"))
            }
        }
        // Runs after the observers are attached and the view model exists.
        loadIntentUrl(intent)
        TraceMachine.exitMethod()
    }

    override fun onDestroy() {
        super.onDestroy()
        // webView is already null here if the render process handler cleared it, and ?. then skips
        // the removal.
        webView?.removeWebViewListener(renderProcessGoneListener)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        // intent is non-null in this signature, so the let always runs and each new intent's
        // address goes through the same check as in onCreate.
        super.onNewIntent(intent)
        intent?.let {
            loadIntentUrl(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Example: the first resume only clears firstResume. Returning later from another screen
        // finds refreshEnabled true and firstResume false, so it raises a refresh event.
        // firstResume lives in the view model, which outlives a rotation, so the recreated
        // activity's first resume also raises one. With refreshEnabled false, every resume takes
        // the else branch.
        if (viewModel.refreshEnabled && !viewModel.firstResume) {
            viewModel.refreshBasecamp.value = Event(Unit)
        } else {
            viewModel.firstResume = false
        }
    }

    override fun onStart() {
        super.onStart()
        // The application state monitor's start and stop calls are paired in onStart and onStop.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    private fun loadIntentUrl(intent: Intent) {
        intent.data?.let {
            webView?.apply {
                val url = it.toString()
                // An address equal to the page already shown is not reloaded, for example a new
                // intent for the open page; an intent with no data loads nothing.
                if (url != this.url) {
                    loadUrl(url)
                }
            }
        }
    }

    /**
     * Created lazily on first access, which is in onCreate, through ViewModelFactory; the same
     * instance is kept across configuration changes.
     */
    private val viewModel by viewModels<BasecampViewModel> { ViewModelFactory() }

    /**
     * Nullable because the render process handler clears it; the container is set in onCreate
     * before any use.
     */
    private var webView: WhWebView? = null
    private lateinit var webViewContainer: WebViewContainer

    private val renderProcessGoneListener = object : RenderProcessGoneListener() {
        override fun onRenderProcessGone(
            view: WebView,
            detail: RenderProcessGoneDetail
        ): Boolean {
            val currentWebView = webView
            // Only a loss in this activity's own web view is handled. The listener removes itself,
            // the container destroys the view, and the reference is cleared so later calls skip
            // it. The screen then finishes, and true reports the loss as handled, while false
            // reports it as not handled here.
            return if (view == currentWebView) {
                currentWebView?.removeWebViewListener(this)
                webViewContainer.destroyWebView()
                webView = null
                finish()
                true
            } else {
                false
            }
        }
    }

    /**
     * Both create overloads ignore modelClass and always build a BasecampViewModel from the
     * current login status, which the unchecked cast returns as T.
     */
    private class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Without creation extras, authentication and refreshing both default to true.
            return BasecampViewModel(
                LoginStatusHolder.loginStatus,
                        true,
                        true
            ) as T
        }

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // The flags come from the default args bundle, which holds the activity's intent
            // extras, and a missing bundle or key gives true. For example, extras setting
            // KEY_REFRESH_ENABLED to false yield a view model that never raises refresh events.
            return BasecampViewModel(
                LoginStatusHolder.loginStatus,
                extras[DEFAULT_ARGS_KEY]?.getBoolean("KEY_AUTH_REQUIRED", true) ?: true,
                extras[DEFAULT_ARGS_KEY]?.getBoolean("KEY_REFRESH_ENABLED", true) ?: true
            ) as T
        }
    }

}
