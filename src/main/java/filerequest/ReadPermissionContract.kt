package filerequest

import host.HostActivity

/** Asks for leave to read the user's media; true when it is already given. */
interface ReadPermissionContract {
    fun requestReadPermission(activity: HostActivity): Boolean
}
