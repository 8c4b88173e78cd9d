/*
 * Runnable that asks the channel registrar to update registration each time it runs, such as after
 * a permission request.
 */
package app.push.permission;

import channel.ChannelRegistrar;

public final class RegistrationRefresher implements Runnable {
    public final ChannelRegistrar pushRegistrar;

    public RegistrationRefresher(ChannelRegistrar pushRegistrar) {
        this.pushRegistrar = pushRegistrar;
    }

    @Override
    public void run() {
        pushRegistrar.updateRegistration();
    }

}
