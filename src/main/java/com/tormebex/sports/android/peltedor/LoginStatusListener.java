package com.tormebex.sports.android.peltedor;

import com.tormebex.login.model.LoginStatus;

import kotlinx.coroutines.channels.k_2;

import observable.Observer;

public final class LoginStatusListener implements Observer {

    public final UserLoggedInStatusFlowProvider peltedorController;

    public final k_2 loginStatusChannel;

    public LoginStatusListener(UserLoggedInStatusFlowProvider peltedorController, k_2 loginStatusChannel) {
        this.peltedorController = peltedorController;
        this.loginStatusChannel = loginStatusChannel;
    }

    @Override // observable.Observer
    public final void onLoginStatusChanged(Object obj) {
        // A value that is not a LoginStatus fails this cast with ClassCastException. The status is
        // forwarded together with this listener's channel.
        UserLoggedInStatusFlowProvider.emitLoginStatus(this.peltedorController, this.loginStatusChannel, (LoginStatus) obj);
    }
}
