package app.auth.state;

import com.tormebex.login.model.AuthProcessStatus;

import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.z_2;

import org.jetbrains.annotations.NotNull;

public final class AuthStatusHolder {

    /**
     * One shared flow of the auth process status, starting at IDLE.
     */
    @NotNull
    public static final StateFlowImpl authStatusFlow = z_2.a(AuthProcessStatus.IDLE);

}
