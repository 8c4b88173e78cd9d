/*
 * Hosts the login screen by placing a LoginFragment in the content view on first creation. The
 * fragment is built from the intent's invalid-credentials flag and an optional next action. A
 * value from FragmentFactoryHolder is assigned to f0() before super.onCreate. The start and stop
 * callbacks report to the application state monitor.
 */
package com.tormebex.account.activities;

import android.content.Intent;
import android.os.Bundle;

import b.a.a.t.LoginFragment;
import b.a.a.u.LoginStatusProviders;
import b.a.m.k.FragmentFactoryHolder;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.TraceMachine;
import com.tormebex.login.model.LoginStatus;
import com.tormebex.util.model.ExposedAction;

import l.b.k.h;
import l.o.d.y;

@Instrumented
public class LoginActivity extends h implements TraceFieldInterface {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 20 never reaches super. The screen closes only when the result is cancelled and
        // the status is already LOGGED_IN.
        if (requestCode == 20) {
            if (resultCode == RESULT_CANCELED && LoginStatusProviders.loginStatus.get() == LoginStatus.LOGGED_IN) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TraceMachine.startTracing("LoginActivity");
        try {
            TraceMachine.enterMethod(null, "LoginActivity#onCreate", null);
        } catch (NoSuchFieldError unused) {
            TraceMachine.enterMethod(null, "LoginActivity#onCreate", null);
        }
        f0().r = FragmentFactoryHolder.fragmentFactory;
        super.onCreate(savedInstanceState);
        // Only a fresh start adds the fragment, which keeps recreation from adding a second one.
        if (savedInstanceState == null) {
            y transaction = new l.o.d.a(f0());
            transaction.i(android.R.id.content, LoginFragment.newInstance(
                    getIntent().getBooleanExtra("extraInvalidCredentials", false),
                    (ExposedAction) getIntent().getSerializableExtra("next_action_extra")
            ), null);
            transaction.d();
        }
        TraceMachine.exitMethod();
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
