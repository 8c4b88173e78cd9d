package com.urbanairship.actions;

import android.content.Intent;

import com.urbanairship.UAirship;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Offers the value's text to share.
 */
public class ShareAction extends Action {

    @Override
    public void perform(ActionArguments arguments) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, (String) arguments.getValue());
        UAirship.getApplicationContext().startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
