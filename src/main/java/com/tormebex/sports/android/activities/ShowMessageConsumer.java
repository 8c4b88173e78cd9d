package com.tormebex.sports.android.activities;

import androidx.room.p_2;

import callbacks.ValueListener;

/**
 * Passes the message string to the activity through runOnUiThread, so the view work runs on the
 * main thread whichever thread calls accept.
 */
public final class ShowMessageConsumer implements ValueListener {
    public final /* synthetic */ MainActivity activity;

    public /* synthetic */ ShowMessageConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // callbacks.ValueListener
    public final void accept(Object obj) {
        String str = (String) obj;
        MainActivity mainActivity = this.activity;
        mainActivity.getClass();
        mainActivity.runOnUiThread(new p_2(mainActivity, str, 1));
    }
}
