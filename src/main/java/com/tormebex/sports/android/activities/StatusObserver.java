/*
 * LiveData observer that casts each new value to String and takes no further action. A value that
 * is not a String throws ClassCastException.
 */
package com.tormebex.sports.android.activities;

import androidx.lifecycle.Observer;

public final class StatusObserver implements Observer {
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str = (String) obj;
        int i = MainActivity.DEFAULT_REQUEST_CODE;
    }
}
