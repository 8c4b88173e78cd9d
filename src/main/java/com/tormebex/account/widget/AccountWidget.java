/*
 * A progress button that shows the account balance or a login prompt in a ticker view and hands
 * its state logic to an AccountWidgetPresenter built in the constructor. Attaching to the window
 * asks the presenter to update its state, then registers a refresh receiver on the Context and a
 * balance receiver on the local broadcast manager. Detaching unregisters both and removes the
 * presenter as a login-status observer. A balance broadcast is formatted in the account's
 * currency, written to the balance cache, reported to the listener and posted to the display. A
 * click opens the account screen, the PIN login or the plain login, depending on login status and
 * PIN setup.
 */
package com.tormebex.account.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tormebex.sports.android.R;
import app.modules.account.currency.CurrencyFormatter;
import app.modules.account.injection.AccountStoreProviders;
import app.modules.account.injection.AppConfig;
import app.modules.account.injection.BalanceCache;
import app.modules.account.injection.LoginStatusProviders;
import app.modules.account.injection.SessionProviders;
import app.modules.account.injection.Trackers;
import app.modules.account.injection.ViewHelper;
import app.modules.account.listener.BalanceUpdateListener;
import app.modules.account.listener.Refreshable;
import app.modules.account.mvp.presenter.AccountWidgetPresenter;
import app.modules.account.mvp.view.AccountWidgetView;
import app.modules.account.receiver.RefreshReceiver;
import app.modules.account.services.push.Push;
import app.modules.account.store.DefaultAccountStore;
import app.modules.common.util.ApplicationHolder;
import app.modules.core.navigation.activity.ActivityLauncher;
import app.modules.core.navigation.activity.ActivityLauncher2;

import com.tormebex.login.model.LoginStatus;
import com.tormebex.account.activities.AccountActivity;
import com.tormebex.account.activities.LoginActivity;
import com.tormebex.common.exception.ConversionException;
import com.tormebex.account.pinlogin.activities.PinLoginActivity;
import com.tormebex.account.widget.tickerview.WhTickerView;
import com.tormebex.uicommon.widgets.ProgressButton;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A button showing the account balance, or a login prompt; a click opens the account screen
 * or a login screen.
 */
public class AccountWidget extends ProgressButton implements AccountWidgetView, View.OnClickListener, Refreshable {

    /**
     * The receiver and onClick read its collaborators directly; its view field is this widget,
     * which they cast back to AccountWidget.
     */
    public final AccountWidgetPresenter presenter;

    /**
     * Null whenever the receiver is not registered, so onAttachedToWindow registers it only once
     * and onDetachedFromWindow can reset it for a later attach.
     */
    public RefreshReceiver receiver;
    public final ActivityLauncher loginNavigator = new ActivityLauncher2(LoginActivity.class);
    public final ActivityLauncher pinLoginNavigator = new ActivityLauncher2(PinLoginActivity.class);

    public WhTickerView ticker;
    public ImageButton rightImage;

    public final LocalBroadcastManager broadcastManager;

    /**
     * Registered in onAttachedToWindow for the balanceUpdated action and unregistered in
     * onDetachedFromWindow.
     */
    public final BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // -24232.033F marks an intent that carries no new balance
            float newBalance = intent.getFloatExtra("extraNewBalance", -24232.033F);
            // Compares within 1e-6 rather than with ==. An intent without the extra returns the
            // default, the difference is 0, and the intent is ignored.
            if (Math.abs(newBalance - -24232.033F) > 1e-06F) {
                try {
                    // Uses the currency of the account held by presenter.accountStore, cast to
                    // DefaultAccountStore. If this throws ConversionException, the cache, listener
                    // and display are all left untouched.
                    String balance = presenter.currencyFormatter.format(
                            ((DefaultAccountStore) presenter.accountStore).getAccount().currency, newBalance);
                    // The cache is written before the listener is notified and before the new text
                    // is posted to the ticker.
                    presenter.balanceCache.value = balance;
                    presenter.balanceUpdateListener.onBalanceUpdated();
                    ((AccountWidget) presenter.view).showBalanceLater(balance);
                } catch (ConversionException e) {
                    // Only a warning is logged, so the widget keeps whatever text it showed
                    // before.
                    Logger.getAnonymousLogger().log(Level.WARNING, "Could not convert balance to currency", e);
                }
            }
        }
    };

    /**
     * Default class's constructor with params
     *
     * @param context the Context where the view is running, through which it can access the
     *                current theme,
     *                resources, etc
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public AccountWidget(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The presenter gets this view plus shared providers and singletons; only the
        // CurrencyFormatter is created fresh for each widget.
        presenter = new AccountWidgetPresenter(
                this,
                LoginStatusProviders.LOGIN_STATUS,
                SessionProviders.session(),
                ViewHelper.getInstance(),
                BalanceCache.INSTANCE,
                new CurrencyFormatter(),
                AccountStoreProviders.ACCOUNT_STORE,
                Push.getInstance(),
                Trackers.PIN_LOGIN,
                Trackers.ACCOUNT
        );
        // One manager instance is kept so that the register and unregister calls pair on the same
        // object.
        broadcastManager = ApplicationHolder.getLocalBroadcastManager();
    }

    /**
     * Get the intent needed to proceed to the login screen.
     *
     * @return the intent to proceed to the login screen
     */
    private Intent getLoginScreenIntent() {
        return new Intent(getContext(), LoginActivity.class);
    }

    /**
     * Refreshes the widget through its presenter.
     */
    @Override
    public void refresh() {
        presenter.refresh();
    }

    /*
     * Initialization
     */

    /**
     * Inflates the widget's layout and sets up its views.
     *
     * @param context the Context where the view is running, through which it can access the
     *                current theme,
     *                resources, etc
     */
    @Override
    public void init(final Context context) {
        // In the layout editor nothing is inflated, so ticker and rightImage stay null.
        if (isInEditMode()) { // Don't bother when we're in the editor
            return;
        }
        inflate(context, R.layout.view_account_widget, this);

        setOnClickListener(this);

        ticker = (WhTickerView) findViewById(R.id.progressButton_ticker);
        // Gives the ticker the digit characters as its character list.
        ticker.setCharacterLists("0123456789");
        // Starts the ticker with the inherited buttonText, upper-cased.
        ticker.showText(buttonText.toString().toUpperCase(), false);

        rightImage = (ImageButton) findViewById(R.id.progressButton_right_image);
    }

    @Override
    public void showProgress() {
        // Posting lets callers on any thread request the progress state; the superclass method
        // then runs on the UI thread.
        post(() -> super.showProgress());
    }

    /**
     * Clears the text on the widget (for later, from any thread)
     */
    public void clearTextLater() {
        post(this::clearText);
    }

    /**
     * Clears the text on the widget (now, from the UI thread)
     */
    public void clearText() {
        setText("");
    }

    /**
     * Touches views directly, so it must run on the UI thread; showBalanceLater posts it for other
     * threads.
     */
    public void showBalance(final String balance) {
        hideProgress();
        setText(balance);

        ticker.setVisibility(VISIBLE);
        rightImage.setVisibility(VISIBLE);
    }

    public void showError() {
        hideProgress();
        setText(getContext().getString(R.string.account_error));
        ticker.setVisibility(VISIBLE);
        rightImage.setVisibility(GONE);
    }

    /**
     * The text clear is posted while the visibility changes apply at once, so the cleared text
     * lands after them.
     */
    public void showPlaceholder() {
        hideProgress();
        clearTextLater();
        ticker.setVisibility(GONE);
        rightImage.setVisibility(VISIBLE);
    }

    public void showBalanceLater(final String balance) {
        post(() -> showBalance(balance));
    }

    /**
     * The whole body is posted, so this can be called from any thread, unlike showError and
     * showPlaceholder.
     */
    public void showLoginPrompt() {
        post(() -> {
            hideProgress();
            setText(getContext().getString(R.string.account_login));
            ticker.setVisibility(VISIBLE);
            rightImage.setVisibility(GONE);
        });
    }

    public void openLoginWithError() {
        final Intent intent = getLoginScreenIntent();
        // Sets the invalid-credentials flag on the same intent that getLoginScreenIntent returns.
        intent.putExtra("extraInvalidCredentials", true);
        getContext().startActivity(intent);
    }

    /*
     * Lifecycle
     */

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The state is refreshed before the receivers are registered.
        presenter.updateState();
        if (receiver == null) {
            receiver =  new RefreshReceiver(this);
            getContext().registerReceiver(receiver,
                    new IntentFilter(AppConfig.getInstance().broadcastActions.refresh));
        }
        // Registered on every attach without a guard; the unconditional unregister in
        // onDetachedFromWindow keeps registrations paired.
        broadcastManager.registerReceiver(balanceReceiver,
                new IntentFilter(AppConfig.getInstance().broadcastActions.balanceUpdated));
    }

    @Override
    public void onClick(final View v) {
        // Logged in opens AccountActivity. Otherwise, if the presenter's pinLogin is enabled,
        // PinLoginActivity is launched and tracked on both trackers; else LoginActivity is
        // launched and tracked on the account tracker only.
        if (presenter.loginStatus.get() == LoginStatus.LOGGED_IN) {
            AccountWidget widget = (AccountWidget) presenter.view;
            widget.getContext().startActivity(new Intent(widget.getContext(), AccountActivity.class));
            presenter.tracker.trackAccountOpened();
        } else if (presenter.pinLogin.isEnabled()) {
            AccountWidget widget = (AccountWidget) presenter.view;
            widget.pinLoginNavigator.launch(widget.getContext(), null);
            presenter.pinLoginTracker.trackLoginOpened();
            presenter.tracker.trackLoginOpened();
        } else {
            AccountWidget widget = (AccountWidget) presenter.view;
            widget.loginNavigator.launch(widget.getContext(), null);
            presenter.tracker.trackLoginOpened();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the presenter from receiving login-status changes once the view is off screen.
        presenter.loginStatus.removeObserver(presenter);
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        broadcastManager.unregisterReceiver(balanceReceiver);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast relies on the state having come from onSaveInstanceState below, which always
        // returns a Bundle.
        Bundle bundle = (Bundle) state;
        // buttonText is restored before the superclass state is handed back.
        buttonText = bundle.getCharSequence("button_text");
        super.onRestoreInstanceState(bundle.getParcelable("default_view_state"));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onRestoreInstanceState.
        bundle.putParcelable("default_view_state", super.onSaveInstanceState());
        bundle.putCharSequence("button_text", buttonText);
        return bundle;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // The state is re-read only when focus is gained, such as after a screen opened by onClick
        // closes.
        if (hasWindowFocus) {
            presenter.updateState();
        }
    }

    /**
     * Stored on the presenter; balanceReceiver calls it after updating the cache.
     */
    public void setBalanceUpdateListener(BalanceUpdateListener balanceUpdateListener) {
        presenter.balanceUpdateListener = balanceUpdateListener;
    }

    public void setText(final String text) {
        // TextUtils.isEmpty treats both null and "" as empty; either shows an empty ticker, while
        // any other text is upper-cased first.
        if (TextUtils.isEmpty(text)) {
            ticker.showText("", false);
        } else {
            ticker.setText(text.toUpperCase());
        }
    }
}
