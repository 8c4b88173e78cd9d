/*
 * Shows the signed-in account screen: a balance area, the account id, a greeting in the action
 * bar, a list of account messages and a menu entry that logs out or opens a forget-me dialog. The
 * activity builds an AccountPresenter with itself as the view, then drives it from lifecycle
 * callbacks. The balance loads in onStart, and update runs on start, on window focus and when the
 * "klp" preference changes. The broadcast receiver is registered in onStart and unregistered in
 * onStop. onDestroy detaches the presenter's status observer and the preference listener.
 */
package com.tormebex.account.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.a.a.Colors;
import b.a.a.Ids;
import b.a.a.Layouts;
import b.a.a.Menus;
import b.a.a.Strings;
import b.a.a.i0.AccountAdapter;
import b.a.a.r.ScreenNames;
import b.a.a.t.ForgetMeFragment;
import b.a.a.u.AppConfig;
import b.a.a.u.Callbacks;
import b.a.a.u.LoginStatusProviders;
import b.a.a.u.LogoutTracker;
import b.a.a.u.Sessions;
import b.a.a.u.Timeouts;
import b.a.a.w.BackHandler;
import b.a.a.w.ForgetMeHandler;
import b.a.a.a0.AccountReceiver;
import b.a.a.c0.AccountStore;
import b.a.c0.d.c.ActivityLauncher;
import b.a.c.f.ApplicationHolder;
import b.a.a.x.AccountDetails;
import b.a.a.x.k.AccountMessage;
import b.a.a.x.k.AccountMessages;
import b.a.a.y.a.AccountPresenter;
import b.a.a.y.b.AccountView;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.TraceMachine;
import com.tormebex.login.model.LoginStatus;
import com.tormebex.account.model.account.AccountEntryType;

import java.util.Collections;
import java.util.List;

import l.b.k.h;

@Instrumented
public class AccountActivity extends h implements AccountView, AccountAdapter.Listener,
        BackHandler, ForgetMeHandler, TraceFieldInterface {

    /**
     * Methods below cast presenter.view back to AccountActivity, which only holds because this
     * activity passes itself as the view here.
     */
    public final AccountPresenter presenter = new AccountPresenter(
            this,
            LogoutTracker.create("account logout"),
            Sessions.getInstance(),
            Timeouts.INSTANCE,
            ScreenNames.ACCOUNT,
            LoginStatusProviders.loginStatus,
            Callbacks.INSTANCE,
            AppConfig.getInstance().accountStore
    );
    public final ActivityLauncher loginStore = ApplicationHolder.getActivityLauncher();
    public AccountReceiver receiver;
    public AccountAdapter adapter;
    public TextView balanceText;
    public TextView balanceDetailText;
    public TextView accountIdText;
    public TextView errorText;
    public View balanceContainer;

    /**
     * Decides both the title and the action of the logout menu item. Nothing in this class assigns
     * it, so it stays false unless it is set from outside.
     */
    public boolean rememberMe;

    /**
     * Only the "klp" key triggers update. The listener is kept in a field because shared
     * preferences hold listeners weakly, and onDestroy must unregister this same reference.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = (prefs, key) -> {
        if (key.equals("klp")) {
            presenter.update();
        }
    };

    @Override
    public void refresh() {
        presenter.balanceLoader.load(presenter);
    }

    @Override
    public void showMessage(AccountMessage message) {
        String link = message.link;
        // A message with a non-empty link is tracked by its raw title and its link is opened
        // through the launcher. A message without a link skips both steps and is only tracked
        // below.
        if (!ApplicationHolder.isEmpty(link)) {
            presenter.analytics.trackEvent(message.title);
            AccountActivity activity = (AccountActivity) presenter.view;
            activity.loginStore.launch(activity, link);
        }
        // Track the localized title when the entry title is a string resource name
        int titleResId = ApplicationHolder.getStringResId(this, message.title);
        // A resource id of 0 is taken to mean no matching string, so the raw title is tracked
        // unchanged. Otherwise the resource's text is tracked.
        String title = titleResId == 0 ? message.title : getString(titleResId);
        presenter.analytics.trackEvent(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the screen only for this exact request and result pair. Any other result leaves
        // it open.
        if (requestCode == 1245 && resultCode == -124) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While logout is still running, back only shows a wait toast, so the screen can't be left
        // mid-logout. Otherwise back goes through i_2.
        if (presenter.loginStatus.get() == LoginStatus.LOGGING_OUT) {
            Toast.makeText((AccountActivity) presenter.view, Strings.wait_for_full_logout, 0).show();
        } else {
            ((AccountActivity) presenter.view).i_2.a();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing opened here is closed by exitMethod at the end of the method. The catch repeats
        // the same enterMethod call only if the first one throws NoSuchFieldError.
        TraceMachine.startTracing("AccountActivity");
        try {
            TraceMachine.enterMethod(null, "AccountActivity#onCreate", null);
        } catch (NoSuchFieldError unused) {
            TraceMachine.enterMethod(null, "AccountActivity#onCreate", null);
        }
        super.onCreate(savedInstanceState);
        // Window flags and the navigation bar colour are set before the layout is inflated.
        Window window = getWindow();
        window.clearFlags(67108864);
        window.clearFlags(134217728);
        window.addFlags(Integer.MIN_VALUE);
        window.setNavigationBarColor(l.i.f.a.b(this, Colors.accountModule_background));
        setContentView(Layouts.activity_account);
        RecyclerView loginOptionListView = findViewById(Ids.account_recyclerView);
        adapter = new AccountAdapter();
        // The listener is set before the adapter is attached, so row events reach this activity
        // from the first bind.
        adapter.listener = this;
        adapter.g(true);
        loginOptionListView.setAdapter(adapter);
        loginOptionListView.setLayoutManager(new LinearLayoutManager(1, false));
        balanceText = findViewById(Ids.balanceText);
        balanceDetailText = findViewById(Ids.account_balanceDetail);
        accountIdText = findViewById(Ids.account_accountId);
        errorText = findViewById(Ids.account_error);
        n0(findViewById(Ids.account_toolbar));
        l.b.k.a actionBar = k0();
        if (actionBar != null) {
            actionBar.n(true);
        }
        // Created once per activity, but registered only between onStart and onStop.
        receiver = new AccountReceiver(this);
        balanceContainer = findViewById(Ids.account_balanceContainer);
        balanceContainer.setOnClickListener(this::onBalanceClick);
        // Analytics stay unpaused for the activity's lifetime and are paused again in onDestroy.
        presenter.analytics.setPaused(false);
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(preferenceListener);
        TraceMachine.exitMethod();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.account_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the status observer so the presenter no longer calls into this destroyed view.
        presenter.loginStatus.removeObserver(presenter.loginStatusObserver);
        presenter.analytics.setPaused(true);
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == Ids.account_logout) {
            // Must match the title chosen in onPrepareOptionsMenu, so the item does what its label
            // says.
            if (rememberMe) {
                showFragment(new ForgetMeFragment(), ForgetMeFragment.TAG);
            } else {
                logout(false);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(Ids.account_logout).setTitle(rememberMe ? Strings.account_forgetMe : Strings.account_logout);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out status closes the screen, but the row loop below still runs on this pass.
        if (presenter.loginStatus.get() == LoginStatus.LOGGED_OUT) {
            ((AccountActivity) presenter.view).finish();
        }
        // Redraw the login preference rows, entries without a type count as default
        AccountEntryType type = AccountEntryType.LOGIN_PREFERENCE;
        // Example: item types [null, LOGIN_PREFERENCE, DEFAULT] make the loop call a_4.d only for
        // position 1, because the null becomes DEFAULT and does not match.
        for (int position = 0; position < adapter.items.size(); position++) {
            AccountEntryType entryType = adapter.items.get(position).type;
            if (entryType == null) {
                entryType = AccountEntryType.DEFAULT;
            }
            if (entryType.equals(type)) {
                adapter.a_4.d(position, 1, null);
            }
        }
    }

    @Override
    public void onStart() {
        // The state monitor is told about the start before super runs. onStop reports the stop in
        // the same order.
        ApplicationStateMonitor.getInstance().activityStarted();
        super.onStart();
        registerReceiver(receiver, new IntentFilter(AppConfig.getInstance().receiverFilter.action));
        presenter.balanceLoader.load(presenter);
        // With stored details, the action bar greets the user by name and the id view shows the
        // account id. Without them, the error greeting and the unknown-id text are shown.
        if (((AccountStore) presenter.accountStore).hasAccountDetails()) {
            AccountDetails details = ((AccountStore) presenter.accountStore).getAccountDetails();
            AccountActivity activity = (AccountActivity) presenter.view;
            l.b.k.a actionBar = activity.k0();
            if (actionBar != null) {
                actionBar.u(activity.getString(Strings.account_menuGreeting, details.name));
            }
            activity.accountIdText.setText(details.accountId);
        } else {
            AccountActivity activity = (AccountActivity) presenter.view;
            l.b.k.a actionBar = activity.k0();
            if (actionBar != null) {
                actionBar.t(Strings.account_menuGreetingError);
            }
            activity.accountIdText.setText(activity.getString(Strings.account_unknownId));
        }
        AccountMessages messages = presenter.messages;
        AccountAdapter viewAdapter = ((AccountActivity) presenter.view).adapter;
        List<AccountMessage> items = messages.messages;
        // A null message list becomes an empty list, so the adapter and the onResume loop can call
        // size safely.
        viewAdapter.items = items == null ? Collections.emptyList() : items;
        // Runs after the items are assigned, so update works on the current list.
        presenter.update();
    }

    @Override
    public void onStop() {
        ApplicationStateMonitor.getInstance().activityStopped();
        super.onStop();
        unregisterReceiver(receiver);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            presenter.update();
        }
    }

    public void onBalanceClick(View view) {
        // A tap reloads the balance the same way refresh and onStart do.
        presenter.balanceLoader.load(presenter);
    }

    public void logout(boolean forgetMe) {
        if (forgetMe) {
            // Forget-me stores 2 in the login preference before logging out. A plain logout leaves
            // the stored preference untouched.
            presenter.loginPreference.store(2);
            presenter.logout();
        } else {
            presenter.logout();
        }
    }

    public final void showFragment(l.o.d.c fragment, String tag) {
        // A fragment already found under this tag is not added again, so repeated taps don't stack
        // copies.
        boolean fragmentPopped = (f0().H(tag) != null);
        if (!fragmentPopped) {
            l.o.d.a ft = new l.o.d.a(f0());
            ft.h = 4097;
            ft.c(null);
            // The tag given here is the one the lookup above searches for.
            ft.g(android.R.id.content, fragment, tag, 1);
            ft.d();
        }
    }

    @Override
    public void forgetMe() {
        logout(true);
    }

    @Override
    public void goBack() {
        // Routes through onBackPressed, so the logout-in-progress check still applies.
        onBackPressed();
    }
}
