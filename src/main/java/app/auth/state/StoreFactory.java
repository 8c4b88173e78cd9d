/*
 * Builds a new logged-out checker on each call, wired to the shared observable login status and a
 * preference store.
 */
package app.auth.state;

import auth.login.checks.LoggedOutChecker;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class StoreFactory {

    @JvmStatic
    @NotNull
    public static LoggedOutChecker createStore() {
        return new LoggedOutChecker(LoginStatusHolder.loginStatus, PreferenceStoreFactory.createPreferenceStore());
    }

}
