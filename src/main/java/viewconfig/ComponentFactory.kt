package viewconfig

import com.tormebex.viewconfig.model.ViewComponentType

object ComponentFactory {
    /**
     * create block
     * @param name unique identifier of block
     */
    fun block(name: String?) = Component(
        name = name,
        type = ViewComponentType.BLOCK.rawName
    )

    /**
     * create row with button
     * @param title text of button
     * @param action that fires on click
     */
    fun button(title: String, action: Action) = Component(
        type = ViewComponentType.BUTTON.rawName,
        metadata = Metadata(
            title = title,
            action = action
        )
    )

    /**
     * create block with header
     * @param title text of header
     */
    fun header(title: String) = Component(
        type = ViewComponentType.HEADER.rawName,
        metadata = Metadata(title)
    )

    /**
     * create link row
     * @param metadata of row
     */
    fun link(metadata: Metadata) = Component(
        type = ViewComponentType.LINK.rawName,
        metadata = metadata
    )
}
