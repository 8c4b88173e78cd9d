package app.userdata

import tormebex.nil.userdata.api.UserClient

/**
 * The user client shared by the app. Until a login sets the real one, it is a client that returns
 * no user.
 */
object UserClientHolder {
    @JvmStatic
    var userClient: UserClient = EmptyUserClient()
}
