/*
 * Describes an animation as enter and exit keyframes, a bezier list and a duration.
 */
package app.endpoints

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so serialized input may omit any short key.
 */
@Serializable
@SerialName("com.fentavio.peltedor.data.AnimationScheme")
data class AnimationScheme(
    @SerialName("en")
    val enterKeyFrames: List<KeyFrame>? = null,
    @SerialName("ex")
    val exitKeyFrames: List<KeyFrame>? = null,
    @SerialName("ea")
    val cubicBezier: List<Float>? = null,
    @SerialName("du")
    val duration: Long? = null

)
