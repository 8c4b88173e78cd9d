/*
 * Provides a WebView that applies URL and request interception from app configuration, listens for
 * local broadcast actions while attached, and adds its own vertical drag, fling and nested-scroll
 * tracking on top of WebView's touch handling. Both constructors build the AccountView client from
 * two InterceptRouters, one fed with handled URLs and one with intercepted requests, and then call
 * setupWebView. setupWebView applies the locale, scroll constants, cookie and JavaScript settings,
 * and then installs the client. onAttachedToWindow registers the broadcast receiver for
 * intentFilterActions, and onDetachedFromWindow unregisters it. onInterceptTouchEvent and
 * onTouchEvent share the drag-state fields, and every touch event still reaches WebView's own
 * onTouchEvent.
 */
package com.tormebex.webview.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.OverScroller;

import actions.ActionHandlers;

import actions.ExposedActionFactory;

import androidx.core.view.ViewCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import appconfig.AppConfigProvider;

import broadcast.BroadcastHelper;

import clock.ClockProvider;

import com.tormebex.config.model.InterceptAction;

import com.tormebex.sports.android.R;

import webview.CookieManagerWrapper;

import intercept2.InterceptRouter;

import intercept2.Interceptor;

import intercept2.UrlPatternMatcher;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import launcher.ActionLauncherProvider;

import listener.WebViewListener;

import appconfig.ConfigProvider;

import receiver.WebViewBroadcastReceiver;

import strings.StringUtils;

import webclient.AccountView;

public class WhWebView
        extends WebView {

    //Receive broadcast actions to be handled by WebView
    public final WebViewBroadcastReceiver broadcastReceiver;
    public final LocalBroadcastManager broadcastManager;
    public final CookieManagerWrapper cookieManager;

    /**
     * Language code read from the layout attribute. When it is non-null, setupWebView passes it to
     * applyLocale. Only the attribute constructor sets it before setupWebView runs, so the other
     * constructor never changes the locale.
     */
    public String locale;

    /**
     * A list of intent filter actions the Webview will listen to. If not filter actions are provided
     * then no broadcast receiver is assigned to the WebView.
     */
    public List<String> intentFilterActions;
    /**
     * Holds the listeners and the two interceptors. destroy sets it to null, so
     * addWebViewListener, removeWebViewListener and the interceptor setters must not be called
     * afterwards.
     */
    public AccountView client;
    /**
     * Created in setupWebView and stays null in edit mode. It drives flings and spring-back, and
     * its isFinished state tells the touch handlers whether a fling is still running.
     */
    public OverScroller scroller;

    /**
     * Y of the tracked pointer at the last processed event, used to compute each move's deltaY.
     */
    public int lastMotionY;
    /**
     * Filled by the nested scroll dispatch calls. Index 1 holds how far the parent moved this view
     * vertically.
     */
    public final int[] scrollOffset;
    /**
     * Filled by dispatchNestedPreScroll. Index 1 is the part of deltaY that the parent consumed.
     */
    public final int[] scrollConsumed;
    /**
     * Running total of parent-caused shifts within the current gesture. It is added to the copied
     * event so the velocity tracker sees coordinates as if the view had not moved. Reset on each
     * ACTION_DOWN.
     */
    public int nestedYOffset;
    /**
     * Id of the pointer being tracked, or -1 when no gesture is active.
     */
    public int activePointerId;
    public VelocityTracker velocityTracker;
    public int touchSlop;
    public int minFlingVelocity;
    public int maxFlingVelocity;
    /**
     * Becomes true once a vertical move past the touch slop is seen, or when a fling was still
     * running at touch down. While true, onInterceptTouchEvent takes over the gesture.
     */
    public boolean isBeingDragged;
    public boolean handleBackButton;
    /**
     * When true, setVisibility turns GONE into INVISIBLE, so the view keeps its layout space.
     */
    public boolean forceInvisibleInsteadOfGone;

    /**
     * Defaults are assigned before the styled attributes are read, so attributes absent from the
     * layout leave false, true and null. setupWebView runs last because it needs the locale read
     * here.
     */
    public WhWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ConfigProvider configProvider = AppConfigProvider.instance;
        client = new AccountView(
                new InterceptRouter(configProvider.getHandledUrls(), new ActionHandlers(),
                        new UrlPatternMatcher(), ActionLauncherProvider.dispatcher, new ExposedActionFactory()),
                new InterceptRouter(configProvider.getInterceptedRequests(), new ActionHandlers(),
                        new UrlPatternMatcher(), ActionLauncherProvider.dispatcher, new ExposedActionFactory()),
                ClockProvider.clock
        );
        broadcastManager = BroadcastHelper.getInstance();
        broadcastReceiver = new WebViewBroadcastReceiver(getContext(), configProvider);
        cookieManager = new CookieManagerWrapper(CookieManager.getInstance());
        scrollOffset = new int[2];
        scrollConsumed = new int[2];
        // Default actions the receiver is registered for. Replacing the list through
        // setIntentFilterActions only takes effect at the next attach, because registration
        // happens in onAttachedToWindow.
        intentFilterActions = Arrays.asList(
                InterceptAction.SHOW_DEPOSIT.getNativeAction(),
                InterceptAction.SHOW_WITHDRAW.getNativeAction(),
                InterceptAction.SHOW_WEB_ACTIVITY.getNativeAction(),
                InterceptAction.SHOW_FULLSCREEN_WEB.getNativeAction(),
                InterceptAction.EXTERNAL.getNativeAction(),
                InterceptAction.OPEN_IN_HOME.getNativeAction(),
                InterceptAction.FULL_PAGE_NAVIGATION_IN_HOME.getNativeAction()
        );
        handleBackButton = true;
        isBeingDragged = false;
        activePointerId = -1;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WhWebView);
        this.forceInvisibleInsteadOfGone = a.getBoolean(R.styleable.WhWebView_forceInvisibleInsteadOfGone, false);
        this.handleBackButton = a.getBoolean(R.styleable.WhWebView_handleBackButton, true);
        this.locale = a.getString(R.styleable.WhWebView_locale);
        // The TypedArray must be recycled after reading, so no attribute is read past this point.
        a.recycle();
        setupWebView();
    }


    /**
     * Builds the same client, receiver and defaults as the attribute constructor but reads no
     * attributes, so locale stays null and forceInvisibleInsteadOfGone stays false.
     */
    public WhWebView(Context context) {
        super(context);
        ConfigProvider configProvider = AppConfigProvider.instance;
        client = new AccountView(
                new InterceptRouter(configProvider.getHandledUrls(), new ActionHandlers(),
                        new UrlPatternMatcher(), ActionLauncherProvider.dispatcher, new ExposedActionFactory()),
                new InterceptRouter(configProvider.getInterceptedRequests(), new ActionHandlers(),
                        new UrlPatternMatcher(), ActionLauncherProvider.dispatcher, new ExposedActionFactory()),
                ClockProvider.clock
        );
        broadcastManager = BroadcastHelper.getInstance();
        broadcastReceiver = new WebViewBroadcastReceiver(getContext(), configProvider);
        cookieManager = new CookieManagerWrapper(CookieManager.getInstance());
        scrollOffset = new int[2];
        scrollConsumed = new int[2];
        intentFilterActions = Arrays.asList(
                InterceptAction.SHOW_DEPOSIT.getNativeAction(),
                InterceptAction.SHOW_WITHDRAW.getNativeAction(),
                InterceptAction.SHOW_WEB_ACTIVITY.getNativeAction(),
                InterceptAction.SHOW_FULLSCREEN_WEB.getNativeAction(),
                InterceptAction.EXTERNAL.getNativeAction(),
                InterceptAction.OPEN_IN_HOME.getNativeAction(),
                InterceptAction.FULL_PAGE_NAVIGATION_IN_HOME.getNativeAction()
        );
        handleBackButton = true;
        isBeingDragged = false;
        activePointerId = -1;
        this.setupWebView();
    }

    public final void addWebViewListener(WebViewListener listener) {
        this.client.listeners.add(listener);
    }

    public final void removeWebViewListener(WebViewListener listener) {
        this.client.listeners.remove(listener);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        // Returns early in the layout editor, so preview rendering touches no configuration,
        // cookies or settings. The scroller and the touch constants stay unset there.
        if (isInEditMode()) {
            return;
        }
        if (locale != null) {
            applyLocale(locale);
        }
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        scroller = new OverScroller(getContext());
        // Touch slop and fling limits come from the scaled configuration, so the thresholds are in
        // pixels for this screen's density.
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setNestedScrollingEnabled(true);

        ((CookieManager) cookieManager.getCookieManager()).setAcceptThirdPartyCookies(this, true);

        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // File access is enabled, while the two file-URL settings below keep JavaScript in file
        // URLs from reaching other file or universal origins.
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setLoadWithOverviewMode(true);

        setUserAgent(settings);
        setWebViewClient(client);
    }

    /**
     * Appends the configured suffix to WebView's default user agent, separated by a space. For
     * example, a default of "Mozilla/5.0 ..." with suffix "X" becomes "Mozilla/5.0 ... X". An
     * empty suffix leaves the default unchanged.
     */
    private void setUserAgent(WebSettings settings) {
        String userAgentSuffix = AppConfigProvider.instance.getApplicationSettings().getUserAgent();
        if (StringUtils.isNotEmpty(userAgentSuffix)) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + userAgentSuffix);
        }
    }

    /**
     * Handles a secondary pointer lifting. If it was the tracked pointer, tracking moves to the
     * other of the first two pointers, and lastMotionY jumps to that pointer's Y so the next move
     * does not produce a large delta. The velocity tracker is cleared because its history belongs
     * to the lifted pointer.
     */
    public final void onPointerUp(MotionEvent ev) {
        // Extracts the pointer index packed into the action. For example, action 0x0106
        // (POINTER_UP for index 1) gives (0x0106 & 0xff00) >> 8 = 1.
        final int actionIndex = ( ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        if (ev.getPointerId(actionIndex) == activePointerId) {
            // Picks index 1 if index 0 lifted, otherwise index 0.
            final int newPointerIndex = actionIndex == 0 ? 1 : 0;
            lastMotionY = (int) ev.getY(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * Sets the given language code on the shared Resources configuration, so strings loaded
     * through these resources afterwards use that language. For example, "de" gives Locale("de")
     * with no country.
     */
    public final void applyLocale(String locale) {
        Locale myLocale = new Locale(locale);
        Resources res = getResources();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        DisplayMetrics dm = res.getDisplayMetrics();
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void setVisibility(int visibility) {
        if (forceInvisibleInsteadOfGone && visibility == View.GONE) {
            super.setVisibility(View.INVISIBLE);
        } else {
            super.setVisibility(visibility);
        }
    }

    @Override
    public final void destroy() {
        // The underlying WebView is destroyed first, then the client and layout transition
        // references are dropped. The view must not be used afterwards, because client is null.
        super.destroy();
        setWebViewClient(null);
        setLayoutTransition(null);
        client = null;
    }

    /**
     * Register Intent filter actions to be handled by the WebView when a broadcast intent is
     * received.
     *
     * @param actions
     */
    public void setIntentFilterActions(List<String> actions) {
        intentFilterActions = actions;
    }

    /**
     * Set the override url interceptor for webView client.
     *
     * @param intercept
     */
    public void setOverrideInterceptor(Interceptor intercept) {
        client.overrideInterceptor = intercept;
    }

    /**
     * Set the shouldInterceptRequest interceptor for webView client.
     *
     * @param intercept
     */
    public void setRequestInterceptor(Interceptor intercept) {
        client.requestInterceptor = intercept;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // do not add an empty intent filter
        if (!intentFilterActions.isEmpty()) {
            // All actions go into one filter, so a single registration covers every action in the
            // list.
            IntentFilter intentFilter = new IntentFilter();

            for (String b : intentFilterActions) {
                intentFilter.addAction(b);
            }
            broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters on every detach, pairing with the registration on attach, so the receiver
        // gets no broadcasts while the view is off-window.
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();
        // Once a drag is in progress, every move is intercepted without checking the slop again.
        if ((action == MotionEvent.ACTION_MOVE) && isBeingDragged) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = this.activePointerId;
                // -1 means no ACTION_DOWN was seen for this gesture, so there is nothing to
                // measure against.
                if (activePointerId == -1) {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    Log.e("WhWebView", "Invalid pointerId=" + activePointerId + " in onInterceptTouchEvent");
                    break;
                }

                final int y = (int) ev.getY(pointerIndex);
                final int yDiff = Math.abs(y - lastMotionY);
                // getNestedScrollAxes returns 0 in this class, so the second condition always
                // holds and a move is taken over once it exceeds the slop. For example, with
                // touchSlop 16, a finger moving from Y 100 to 120 (diff 20) starts the drag.
                if (yDiff > touchSlop && (getNestedScrollAxes() & ViewCompat.SCROLL_AXIS_VERTICAL) == 0) {
                    isBeingDragged = true;
                    lastMotionY = y;
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    }
                    velocityTracker.addMovement(ev);
                    nestedYOffset = 0;
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        // Stops ancestors from intercepting the rest of this gesture once this
                        // view has claimed it.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                final int y = (int) ev.getY();
                lastMotionY = y;
                activePointerId = ev.getPointerId(0);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(ev);
                // Updates the scroller's position so isFinished reflects whether a fling is still
                // running. A touch during a fling therefore counts as a drag at once.
                scroller.computeScrollOffset();
                isBeingDragged = !scroller.isFinished();
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isBeingDragged = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // Brings the scroll position back into 0..getScrollRange if it lies outside that
                // range, animating over the following frames.
                if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                stopNestedScroll();
                break;
        }
        return isBeingDragged;
    }

    @Override
    public int getNestedScrollAxes() {
        // Reports no accepted nested scroll axes, overriding the View value.
        return 0;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when there is history to go back to and back handling is enabled.
        // Otherwise the key goes to the default handling, for example so the activity can close.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack() && handleBackButton) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        // A copy of the event is shifted by nestedYOffset and fed to the velocity tracker, while
        // the original goes unchanged to WebView. The copy is recycled at the end of the method.
        MotionEvent vtev = MotionEvent.obtain(event);

        final int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        vtev.offsetLocation(0, nestedYOffset);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // True only while a fling is still running.
                boolean canScroll = !scroller.isFinished();
                if (canScroll) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }

                // If being flinged and user touches, stop the fling. isFinished
                // will be false if being flinged.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                // Remember where the motion event started
                lastMotionY = (int) event.getY();
                activePointerId = event.getPointerId(0);
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A result of -1 means the tracked pointer is not in this event, and the move is
                // then ignored.
                final int activePointerIndex = event.findPointerIndex(activePointerId);
                if (activePointerIndex == -1) {
                    Log.e("WhWebView", "Invalid pointerId=" + activePointerId + " in onTouchEvent");
                    break;
                }

                final int y = (int) event.getY(activePointerIndex);
                int deltaY = lastMotionY - y;
                // The parent gets first claim on the movement. Whatever it consumed is removed
                // from deltaY, and its shift of this view is added to nestedYOffset.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    vtev.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                if (!isBeingDragged && Math.abs(deltaY) > touchSlop) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isBeingDragged = true;
                    // Removes the slop once, so scrolling starts from the threshold rather than
                    // jumping. For example, deltaY 30 with touchSlop 16 leaves 14.
                    if (deltaY > 0) {
                        deltaY -= touchSlop;
                    } else {
                        deltaY += touchSlop;
                    }
                }
                if (isBeingDragged) {
                    // Scroll to follow the motion event
                    lastMotionY = y - scrollOffset[1];

                    // No scroll happens between these two reads, so scrolledDeltaY is 0 and all of
                    // deltaY is offered to the nested parent as unconsumed. The content itself is
                    // scrolled by super.onTouchEvent.
                    final int oldY = getScrollY();
                    final int scrolledDeltaY = getScrollY() - oldY;
                    final int unconsumedY = deltaY - scrolledDeltaY;

                    if (dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, scrollOffset)) {
                        // If the parent moved this view, lastMotionY shifts by the same amount, so
                        // the next delta is measured against the view's new position.
                        lastMotionY -= scrollOffset[1];
                        vtev.offsetLocation(0, scrollOffset[1]);
                        nestedYOffset += scrollOffset[1];
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Velocity is in pixels per second, capped at maxFlingVelocity in either
                    // direction.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int initialVelocity = (int) velocityTracker.getYVelocity(activePointerId);

                    if (Math.abs(initialVelocity) > minFlingVelocity) {
                        // Negated because a finger moving down gives a positive velocity but
                        // should scroll the content toward the top.
                        int flingVelocity = -initialVelocity;
                        final int scrollY = getScrollY();
                        // A fling only runs if it has room to move. For example, at scrollY 0, a
                        // fling with flingVelocity -800 fails the first clause; at scrollY equal
                        // to the range, a positive flingVelocity fails the second.
                        final boolean canFling = (scrollY > 0 || flingVelocity > 0) && (scrollY < getScrollRange() || flingVelocity < 0);
                        // The parent may consume the fling entirely. Otherwise it is told of the
                        // fling, and this view flings itself only if canFling holds and it has a
                        // child view.
                        if (!dispatchNestedPreFling(0, flingVelocity)) {
                            dispatchNestedFling(0, flingVelocity, canFling);
                            if (canFling && getChildCount() > 0) {
                                int height = getHeight() - getPaddingBottom() - getPaddingTop();
                                int bottom = getChildAt(0).getHeight();
                                // Y is bounded to 0..(child height minus visible height), with
                                // overscroll up to half the visible height. For example, a child
                                // of 3000 and a visible height of 1000 give maxY 2000 and an
                                // overscroll of 500.
                                scroller.fling(getScrollX(), getScrollY(), 0, flingVelocity,
                                        0, 0, 0, Math.max(0, bottom - height), 0, height / 2);
                                ViewCompat.postInvalidateOnAnimation(this);
                            }
                        }
                    } else {
                        // Too slow to fling, so the position is only brought back into range if it
                        // was over-scrolled.
                        if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                            ViewCompat.postInvalidateOnAnimation(this);
                        }
                    }
                }

                activePointerId = -1;
                isBeingDragged = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                stopNestedScroll();
                break;
            // The new finger becomes the tracked pointer, and lastMotionY jumps to its Y so its
            // first move yields a small delta.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = event.getActionIndex();
                lastMotionY = (int) event.getY(index);
                activePointerId = event.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                // Re-reads Y from whichever pointer onPointerUp left as the tracked one.
                lastMotionY = (int) event.getY(event.findPointerIndex(activePointerId));
                break;
            case MotionEvent.ACTION_CANCEL:
                // Spring-back is applied only when a drag was in progress.
                if (isBeingDragged && getChildCount() > 0) {
                    if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                }
                activePointerId = -1;
                isBeingDragged = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                stopNestedScroll();
                break;
        }

        // ACTION_UP and ACTION_CANCEL have already recycled and nulled the tracker, so their
        // events are not recorded.
        if (velocityTracker != null) {
            velocityTracker.addMovement(vtev);
        }
        vtev.recycle();
        // WebView's own handling always runs, so taps, selection and its native scrolling still
        // happen alongside the tracking above.
        return super.onTouchEvent(event);
    }

    /**
     * Returns the vertical scroll range of the content.
     *
     * @return the total range of scrolling this view can perform
     */
    public int getScrollRange() {
        // Used as the upper bound for springBack and for the canFling check.
        return computeVerticalScrollRange();
    }

    /**
     * Sets whether the view should become invisible instead of gone
     *
     * @param invisibleInsteadOfGone true if is should become invisible
     */
    public void setForceInvisibleInsteadOfGone(boolean invisibleInsteadOfGone) {
        forceInvisibleInsteadOfGone = invisibleInsteadOfGone;
    }

    /**
     * Sets whether the view should handle the back button.
     *
     * @param handleBackButton true if the view should handle back button
     */
    public void setHandleBackButton(boolean handleBackButton) {
        // Read on each Back key press, so a change takes effect at once.
        this.handleBackButton = handleBackButton;
    }
}
