package app.exposed

import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object ExposedActions {

    @JvmField
    val contactLiveChat = create(
            ActionType.CONTACT,
            "whNative://contact/liveChat"
    )

    @JvmField
    val contactCallUs = create(
            ActionType.CONTACT,
            "whNative://contact/callUs"
    )

    @JvmField
    val inboxNavigation = create(
            ActionType.NATIVE_NAVIGATION,
            "whNative://navigation/inbox"
    )

    @JvmField
    val rateMyApp = create(
            ActionType.FEEDBACK,
            "whNative://feedback/rateMyApp"
    )

    @JvmField
    val hashChangeHome = create(
            ActionType.PUBLISH_MESSAGE,
            publishMessage("'AppJs.hashChange'", "{ 'hash': ''}")
    )


    @JvmField
    val hashChangeTopGames = create(
            ActionType.PUBLISH_MESSAGE,
            publishMessage("'AppJs.hashChange'", "{ 'hash': 'top-games'}")
    )

    /**
     * The data is the bare JavaScript literal true, so the published data is a boolean, not a
     * string.
     */
    @JvmField
    val openBetslipDrawer = create(
            ActionType.PUBLISH_MESSAGE,
            publishMessage("'betslip.openBetslipDrawer'", "true")
    )

    @JvmField
    val openOpenBetsDrawer = create(
            ActionType.PUBLISH_MESSAGE,
            publishMessage("'betslip.openOpenBetsDrawer'", "true")
    )

    @JvmField
    val sideMenuAzSports = create(
            ActionType.SIDE_MENU_ITEM,
            "whNative://sideMenuItem?slug=a-z-sports-menu"
    )

    @JvmField
    val authorizationRequiredMayfairRoulette = create(
            ActionType.AUTHORIZATION_REQUIRED,
            "whNative://authorizationRequired?url=whNative://webview/fullscreen?url=https://launcher.casino.example/launch/wh-mayfair-roulette-ls?context[source]=sports"
    )

    /**
     * The two arguments are put into the template word for word. A caller must quote the topic
     * itself: for example, "'x'" with "true" gives {'topic': 'x', 'data' : true}.
     */
    @JvmStatic
    fun publishMessage(topic: String, data: String) =
            "whNative://messageBus/publish?js=window.WH.messageBus.publish({'topic': %s, 'data' : %s})".format(topic, data)

    /**
     * Fills a fresh ExposedActionSpec through also, so type and target are set before the
     * ExposedAction is built from it.
     */
    @JvmStatic
    fun create(type: ActionType, target: String) =
            ExposedAction(ExposedAction.ExposedActionSpec().also {
                it.type = type
                it.target = target
            })
}
