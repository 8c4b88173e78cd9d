package bannerdisplay

import iam.ButtonInfo
import iam.TextInfo

/**
 * Stand-in for the Airship SDK (in-app messaging), which no package registry here serves.
 * What a banner shows: heading, body, media url, buttons, the actions of a tap on it, and where it
 * sits ("top" or "bottom").
 */
class BannerDisplayContent(
    val heading: TextInfo?,
    val body: TextInfo?,
    val media: String?,
    val buttons: List<ButtonInfo>,
    val actions: Map<String, Any?>,
    val placement: String,
)
