package app.core.yesno.ui.text

/** Where in a text a span goes: the first place a phrase stands, or the whole text; empty where the phrase is not. */
sealed class RangeFinder {
    abstract fun find(text: CharSequence): IntRange

    class Substring(private val phrase: String) : RangeFinder() {
        // The range's last is the span's (exclusive) end.
        override fun find(text: CharSequence): IntRange {
            val start = text.indexOf(phrase)
            return if (start < 0 || phrase.isEmpty()) IntRange.EMPTY else IntRange(start, start + phrase.length)
        }
    }

    object Whole : RangeFinder() {
        override fun find(text: CharSequence) = if (text.isEmpty()) IntRange.EMPTY else IntRange(0, text.length)
    }
}

/** A span and the part of the text it covers. */
class SpanTarget(val span: Any, val range: RangeFinder)
