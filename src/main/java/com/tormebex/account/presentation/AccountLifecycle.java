/*
 * Pause and resume hooks an account component implements to follow its host's lifecycle.
 */
package com.tormebex.account.presentation;

public interface AccountLifecycle {
    void onPause();

    void onResume();
}
