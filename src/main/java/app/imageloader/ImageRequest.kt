package app.imageloader

/**
 * An image to load: its URL and the drawable shown until it has loaded (0 for none).
 */
class ImageRequest(builder: Builder) {
    val url: String? = builder.url
    val placeholder: Int = builder.placeholder

    class Builder(val url: String?) {
        var placeholder: Int = 0
    }
}
