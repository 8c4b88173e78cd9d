/*
 * A button whose label and visibility follow the login status: Deposit when logged in, hidden
 * while logging in or out, and Join otherwise. On attach it applies the current status, then
 * subscribes to loginStatusSource for changes; on detach it unsubscribes. Every view change is
 * posted, so status notifications may arrive on any thread. A click either opens the wallet
 * deposit URL or navigates to the "MAIN" route, and each choice is tracked.
 */
package com.tormebex.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.tormebex.sports.android.R;
import app.modules.account.config.wallet.WalletService;
import app.modules.account.injection.AppConfig;
import app.modules.account.injection.LoginStatusProviders;
import app.modules.account.injection.Trackers;
import app.modules.account.mvp.presenter.JoinOrDepositPresenter;
import app.modules.account.mvp.view.JoinOrDepositView;
import app.modules.account.navigation.route.Route;
import app.modules.account.navigation.route.source.ContextSource;
import app.modules.common.util.ApplicationHolder;
import app.modules.core.navigation.activity.ActivityLauncher;
import app.modules.core.observable.LoginStatusObserver;
import app.modules.core.observable.Observable;

import com.tormebex.login.model.LoginStatus;

/**
 * A button to join or deposit into an account.
 */
public class JoinOrDepositButton extends AppCompatButton implements JoinOrDepositView,
        View.OnClickListener, LoginStatusObserver {

    /**
     * Its view is this button, which onAttachedToWindow and onClick cast back.
     */
    public final JoinOrDepositPresenter presenter;
    /**
     * Holds ApplicationHolder.getUrlLauncher(); onClick uses it to open the deposit URL.
     */
    public final ActivityLauncher loginService;
    public final WalletService walletService;
    /**
     * The same provider the presenter reads as loginStatus; this button registers itself on it as
     * an observer.
     */
    public final Observable<LoginStatus> loginStatusSource;

    /**
     * Default class's constructor with params
     *
     * @param context the Context where the view is running, through which it can access the current
     *                theme, resources, etc
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public JoinOrDepositButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        presenter = new JoinOrDepositPresenter(
                this,
                LoginStatusProviders.LOGIN_STATUS,
                Trackers.ACCOUNT
        );
        loginService = ApplicationHolder.getUrlLauncher();
        walletService = AppConfig.getInstance().walletService;
        loginStatusSource = LoginStatusProviders.LOGIN_STATUS;

        setOnClickListener(this);
    }

    @Override
    public void onChanged(final Object data) {
        // The data must be a LoginStatus; a null would make the switch throw NullPointerException.
        switch ((LoginStatus) data) {
            case LOGGED_IN :
                post(() -> {
                    setVisibility(VISIBLE);
                    setText(R.string.account_deposit);
                });
                break;
            case LOGGING_IN:
            case LOGGING_OUT:
                post(() -> setVisibility(GONE));
                break;
            // Covers every status not listed above and shows the Join label.
            default :
                post(() -> {
                    setVisibility(VISIBLE);
                    setText(R.string.account_join);
                });
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Repeats the onChanged mapping so the button is correct before the first notification
        // arrives.
        if (presenter.loginStatus.get() == LoginStatus.LOGGED_IN) {
            JoinOrDepositButton button = (JoinOrDepositButton) presenter.view;
            button.post(() -> {
                button.setVisibility(VISIBLE);
                button.setText(R.string.account_deposit);
            });
        } else if (presenter.loginStatus.get() == LoginStatus.LOGGING_IN
                || presenter.loginStatus.get() == LoginStatus.LOGGING_OUT) {
            JoinOrDepositButton button = (JoinOrDepositButton) presenter.view;
            button.post(() -> button.setVisibility(GONE));
        } else {
            JoinOrDepositButton button = (JoinOrDepositButton) presenter.view;
            button.post(() -> {
                button.setVisibility(VISIBLE);
                button.setText(R.string.account_join);
            });
        }

        // Subscribes only after the initial state has been posted; onDetachedFromWindow removes it
        // again.
        loginStatusSource.addObserver(this);
    }

    @Override
    public void onClick(final View v) {
        if (presenter.loginStatus.get() == LoginStatus.LOGGED_IN) {
            JoinOrDepositButton button = (JoinOrDepositButton) presenter.view;
            // The deposit URL is read from walletService at click time.
            button.loginService.launch(button.getContext(), button.walletService.depositUrl);
            presenter.tracker.trackDepositClicked();
        } else {
            JoinOrDepositButton button = (JoinOrDepositButton) presenter.view;
            // Navigation to the "MAIN" route starts from the button's own context.
            AppConfig.getNavigator().from(new ContextSource(button.getContext())).navigateTo(new Route("MAIN"));
            presenter.tracker.trackJoinClicked();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Without this, a detached button would keep receiving and posting status changes.
        loginStatusSource.removeObserver(this);
    }
}
