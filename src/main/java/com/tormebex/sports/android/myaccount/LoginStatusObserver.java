package com.tormebex.sports.android.myaccount;

import com.tormebex.login.model.LoginStatus;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.channels.f_2;
import kotlinx.coroutines.channels.h_2;
import kotlinx.coroutines.channels.k_2;

import observable.ValueObserver;

import app.settings.SettingsAction;

/**
 * When the user logs in, sends a settings Load action into the channel. Other statuses are
 * ignored.
 */
public final class LoginStatusObserver implements ValueObserver {
    public final /* synthetic */ MyAccountActivity activity;
    public final /* synthetic */ k_2 flow;

    public /* synthetic */ LoginStatusObserver(MyAccountActivity myAccountActivity, k_2 channel) {
        this.flow = channel;
        this.activity = myAccountActivity;
    }

    @Override // observable.ValueObserver
    public final void onChanged(Object obj) {
        if (((LoginStatus) obj) == LoginStatus.LOGGED_IN) {
            SettingsAction.Load load = SettingsAction.Load.INSTANCE;
            Object result = h_2.b(this.flow, load);
            // Only an f_2.b_2 result reaches this branch. The throwable is read only when the
            // result is also an f_2.a_2, so th can be null.
            if (result instanceof f_2.b_2) {
                f_2.a_2 closed = result instanceof f_2.a_2 ? (f_2.a_2) result : null;
                Throwable th = closed != null ? closed.a : null;
                int i = MyAccountActivity.DEFAULT_REQUEST_CODE;
                MyAccountActivity myAccountActivity = this.activity;
                myAccountActivity.getClass();
                Reflection.getOrCreateKotlinClass(MyAccountActivity.class).getSimpleName();
                if (th != null) {
                    th.getLocalizedMessage();
                }
            }
        }
    }
}
