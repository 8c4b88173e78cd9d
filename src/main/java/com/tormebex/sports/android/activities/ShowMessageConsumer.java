/*
 * Receives a string and hands it to MainActivity as a MenuItemSelector that runs on the UI thread.
 */
package com.tormebex.sports.android.activities;

import callbacks.ValueListener;

public final class ShowMessageConsumer implements ValueListener<String> {
    public final /* synthetic */ MainActivity activity;

    public /* synthetic */ ShowMessageConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // callbacks.ValueListener
    public final void accept(String obj) {
        String str = obj;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        // runOnUiThread lets this listener be called from any thread. The selection runs inline
        // when the caller is already on the main thread and is queued otherwise.
        mainActivity.runOnUiThread(new MenuItemSelector(mainActivity, str));
    }
}
