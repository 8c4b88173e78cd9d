package com.urbanairship.actions;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Opens a deep link in the app.
 */
public class DeepLinkAction extends ViewAction {

    public DeepLinkAction() {
        super(true);
    }
}
