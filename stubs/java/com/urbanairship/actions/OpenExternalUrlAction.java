package com.urbanairship.actions;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Opens a URL outside the app.
 */
public class OpenExternalUrlAction extends ViewAction {

    public OpenExternalUrlAction() {
        super(false);
    }
}
