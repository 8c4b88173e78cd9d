/*
 * Holds one process-wide mutable state flow of the authentication process status, starting at
 * IDLE, that code can read or set.
 */
package app.auth.state;

import com.tormebex.login.model.AuthProcessStatus;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

public final class AuthStatusHolder {

    @NotNull
    public static final MutableStateFlow<AuthProcessStatus> authStatusFlow = StateFlowKt.MutableStateFlow(AuthProcessStatus.IDLE);

}
