package app.push3

import app.push4.ZenvaLix
import bannerdisplay.BannerDisplayContent
import com.urbanairship.json.JsonMap
import com.urbanairship.push.PushManager
import com.urbanairship.push.PushMessage
import iam.AnalyticsEvent
import iam.ButtonInfo
import iam.TextInfo
import messaging.InAppMessagingComponent

/**
 * Builds the banner of a push that carries an in-app message: the template named by the push's
 * "wh-extras-template" gives the heading (title and image) and the buttons, the alert the body.
 * The push's data become the message's extras.
 */
class InAppMessageMapper(
    private val pushManager: PushManager,
    private val templateProvider: ZenvaLix,
) : InAppMessagingComponent.Mapper {

    override fun map(push: PushMessage): AnalyticsEvent? {
        if (push.inAppMessage.isEmpty()) return null
        val template = templateProvider.templates[push.data["wh-extras-template"]]
        val buttons = listOfNotNull(template?.primaryActionButton, template?.secondaryActionButton)
            .map { ButtonInfo(it.id, TextInfo(it.label)) }
        val content = BannerDisplayContent(
            heading = TextInfo(template?.title ?: push.data["com.urbanairship.title"], template?.imageResId ?: 0),
            body = TextInfo(push.alert),
            media = null,
            buttons = buttons,
            actions = emptyMap(),
            placement = "bottom",
        )
        return AnalyticsEvent("banner", content, JsonMap(push.data))
    }
}
