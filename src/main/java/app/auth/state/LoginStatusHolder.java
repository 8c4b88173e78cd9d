/*
 * Holds a single shared observable login status that starts as LOGGED_OUT until code sets it.
 */
package app.auth.state;

import com.tormebex.login.model.LoginStatus;

import observable.ObservableValue;

import org.jetbrains.annotations.NotNull;

public final class LoginStatusHolder {

    @NotNull
    public static final ObservableValue<LoginStatus> loginStatus = new ObservableValue<>(LoginStatus.LOGGED_OUT);

}
