package com.urbanairship.actions;

import android.content.Intent;
import android.net.Uri;

import com.urbanairship.UAirship;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Opens the value's URI in an activity that views it (in the app itself when inApp).
 */
abstract class ViewAction extends Action {

    private final boolean inApp;

    ViewAction(boolean inApp) {
        this.inApp = inApp;
    }

    @Override
    public void perform(ActionArguments arguments) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) arguments.getValue()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (inApp) {
            intent.setPackage(UAirship.getApplicationContext().getPackageName());
        }
        UAirship.getApplicationContext().startActivity(intent);
    }
}
