package viewconfig

import com.tormebex.viewconfig.model.ViewActionType

object ActionFactory {
    /**
     * create action to open journey
     * @param tapId unique identifier of action
     * @param id id of journey to be opened
     */
    fun openJourney(tapId: String, id: String) = Action(
        name = ViewActionType.OPEN_JOURNEY.rawName,
        parameters = Parameters(tapId = tapId, id = id)
    )

    /**
     * create action to open url
     * @param tapId unique identifier of action
     * @param title title of view
     * @param loginRequired is login required to open url
     * @param url link
     */
    fun openUrl(title: String, tapId: String, url: String, loginRequired: Boolean = false) = Action(
        name = ViewActionType.OPEN_URL.rawName,
        parameters = Parameters(
            title = title,
            tapId = tapId,
            loginRequired = loginRequired,
            url = url
        )
    )
}
