/*
 * Holds one radio station's display, stream and bet data, with a mutable builder for it. Each
 * with-method sets one field and returns the builder itself through apply, so calls chain in any
 * order and a later call overwrites an earlier one. The builder has no method that makes a
 * RadioStation, so code that uses it reads its public fields directly.
 */
package app.radio2

/**
 * As a data class, its equals, hashCode and copy cover all ten constructor fields, including
 * buttonDrawable and iconDrawableId, which the builder does not hold.
 */
data class RadioStation(
    val iconUrl: String?,
    val pictureUrl: String?,
    val title: String,
    val streamUrl: String,
    val autoScrollText: String?,
    val betText: String?,
    val betUrl: String?,
    val bannerDrawable: String?,
    val buttonDrawable: String?,
    val iconDrawableId: Int
) {
    /**
     * Covers every station field except buttonDrawable and iconDrawableId. Title and streamUrl
     * start empty, and the rest start null.
     */
    class RadioStationBuilder {
        var iconUrl: String? = null
        var pictureUrl: String? = null
        var title: String = ""
        var streamUrl: String = ""
        var autoScrollText: String? = null
        var betText: String? = null
        var betUrl: String? = null
        var bannerDrawable: String? = null

        fun withIconUrl(iconUrl: String?) = apply { this.iconUrl = iconUrl }
        fun withPictureUrl(pictureUrl: String?) = apply { this.pictureUrl = pictureUrl }
        fun withStationTitle(title: String) = apply { this.title = title }
        fun withStreamUrl(streamUrl: String) = apply { this.streamUrl = streamUrl }
        fun withAutoScrollText(autoScrollText: String?) = apply { this.autoScrollText = autoScrollText }
        fun withBetText(betText: String?) = apply { this.betText = betText }
        fun withBetUrl(betUrl: String?) = apply { this.betUrl = betUrl }
        fun withBannerDrawable(bannerDrawable: String?) = apply { this.bannerDrawable = bannerDrawable }
    }
}
