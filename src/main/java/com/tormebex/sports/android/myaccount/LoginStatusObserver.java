/*
 * Watches the login status for MyAccountActivity and, when it becomes LOGGED_IN, sends a Load
 * action into the settings channel. trySendBlocking blocks the calling thread while the channel
 * has no room instead of suspending. A failed send is caught as a result value rather than thrown,
 * so it never breaks the observer.
 */
package com.tormebex.sports.android.myaccount;

import com.tormebex.login.model.LoginStatus;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;

import observable.ValueObserver;

import app.settings.SettingsAction;

public final class LoginStatusObserver implements ValueObserver<LoginStatus> {
    public final /* synthetic */ MyAccountActivity activity;
    public final /* synthetic */ SendChannel<SettingsAction> flow;

    /**
     * flow is typed as a SendChannel, so this observer can only send into it and never reads from
     * it.
     */
    public /* synthetic */ LoginStatusObserver(MyAccountActivity myAccountActivity, SendChannel<SettingsAction> channel) {
        this.flow = channel;
        this.activity = myAccountActivity;
    }

    @Override // observable.ValueObserver
    public final void onChanged(LoginStatus obj) {
        // Any other status, and null, sends nothing.
        if (((LoginStatus) obj) == LoginStatus.LOGGED_IN) {
            SettingsAction.Load load = SettingsAction.Load.INSTANCE;
            // trySendBlocking returns a ChannelResult instead of throwing, so failure is detected
            // by its type below.
            Object result = ChannelsKt.trySendBlocking(this.flow, load);
            // Only a failed send reaches this branch. The throwable is read only when the channel
            // was closed, so th can be null.
            if (result instanceof ChannelResult.Failed) {
                ChannelResult.Closed closed = result instanceof ChannelResult.Closed ? (ChannelResult.Closed) result : null;
                Throwable th = closed != null ? closed.cause : null;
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
