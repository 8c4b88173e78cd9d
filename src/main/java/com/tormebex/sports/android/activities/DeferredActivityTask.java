/*
 * A Runnable that picks one of two jobs by kind and casts its three object fields to the types
 * that job needs. Kind 0 inflates the main screen's ViewStub with an animation and wires the
 * toolbar account widget to the activity's presenter and to a MyAccountActivity launcher. Any
 * other kind delivers a Retrofit response to its callback. Callers must pass objects that match
 * the kind, or run throws ClassCastException.
 */
package com.tormebex.sports.android.activities;

import android.view.ViewStub;
import android.view.animation.Animation;

import com.tormebex.account.view.widget.AccountWidget;
import com.tormebex.sports.android.R;
import com.tormebex.sports.android.myaccount.MyAccountActivity;

import app.dispatch.ActivityLauncher;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public final class DeferredActivityTask implements Runnable {
    /**
     * Selects the job in run: 0 for the stub inflation, any other value for the callback delivery.
     */
    public final int kind;
    /**
     * For kind 0 these hold the MainActivity, ViewStub and Animation. Otherwise they hold the
     * Call, Callback and Response.
     */
    public final Object owner;
    public final Object target;
    public final Object payload;

    public DeferredActivityTask(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
        this.payload = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.target;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj3;
                ViewStub viewStub = (ViewStub) obj2;
                Animation animation = (Animation) obj;
                int i2 = MainActivity.DEFAULT_REQUEST_CODE;
                mainActivity.getClass();
                // The listener is set before inflate() so that the activity is notified of this
                // inflation.
                viewStub.setOnInflateListener(mainActivity);
                viewStub.inflate().startAnimation(animation);
                // The widget may be absent, hence the null checks. It is stored on the activity
                // first, and the launcher is set on whatever getAccountWidget then returns.
                AccountWidget accountWidget = (AccountWidget) mainActivity.findViewById(R.id.toolbarAccount);
                mainActivity.setAccountWidget(accountWidget);
                if (accountWidget != null) {
                    accountWidget.setBalanceUpdateListener(mainActivity.presenter);
                }
                AccountWidget accountWidget2 = mainActivity.getAccountWidget();
                if (accountWidget2 != null) {
                    accountWidget2.setMyAccountActivityLauncher(new ActivityLauncher(MyAccountActivity.class));
                    return;
                }
                return;
            default:
                Call call = (Call) obj3;
                Callback callback = (Callback) obj2;
                Response response = (Response) obj;
                // A call cancelled after its response arrived, but before this task ran, is
                // reported as a failure with IOException("Canceled") and the response is dropped.
                if (call.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    callback.onResponse(call, response);
                    return;
                }
        }
    }
}
