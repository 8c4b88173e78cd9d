package player.state

import com.tormebex.tv.model.Channel

/**
 * The live TV player's settings.
 */
interface PlayerConfiguration {
    /** The broadcast action that shows or hides the player. */
    val connectionAction: String
    val aspectRatio: Float
    val streamUrlQueryKey: String
    val defaultChannel: Channel
    val pictureInPictureEnabled: Boolean
    /** How many times the picture-in-picture info is shown. */
    val pipInfoDisplayLimit: Int
}
