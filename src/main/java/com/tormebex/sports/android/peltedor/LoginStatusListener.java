/*
 * Forwards each login-status change from an observable into a coroutine producer channel.
 * Converting and sending the status is left to the controller's emitLoginStatus.
 */
package com.tormebex.sports.android.peltedor;

import com.tormebex.login.model.LoginStatus;

import kotlinx.coroutines.channels.ProducerScope;

import observable.Observer;

public final class LoginStatusListener implements Observer<LoginStatus> {

    public final UserLoggedInStatusFlowProvider peltedorController;

    public final ProducerScope<? super Boolean> loginStatusChannel;

    public LoginStatusListener(UserLoggedInStatusFlowProvider peltedorController, ProducerScope<? super Boolean> loginStatusChannel) {
        this.peltedorController = peltedorController;
        this.loginStatusChannel = loginStatusChannel;
    }

    @Override // observable.Observer
    public final void onChanged(LoginStatus obj) {
        // The cast is unchecked: generic types are erased, so it cannot fail at runtime and only
        // narrows the type for this call.
        this.peltedorController.emitLoginStatus((ProducerScope<Boolean>) this.loginStatusChannel, obj);
    }
}
