package app.userdata

import java.util.function.Supplier
import tormebex.nil.userdata.api.UserClient

/**
 * Hands out the client held at the time of each call, so a client replaced after login is used.
 */
class UserClientSupplier : Supplier<UserClient> {
    override fun get(): UserClient = UserClientHolder.userClient
}
