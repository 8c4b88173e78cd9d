// Stand-in for the stories SDK: bar styling (space between group views).
package com.fentavio.peltedor.config.styling.bar

class PeltedorBarStyling(val horizontalPaddingBetweenItems: Int) {
    class Builder {
        private var padding = 0
        fun setHorizontalPaddingBetweenItems(padding: Int) = apply { this.padding = padding }
        fun build() = PeltedorBarStyling(padding)
    }
}
