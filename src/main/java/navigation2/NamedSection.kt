package navigation2

/**
 * An enum constant named by the string the server sends for it.
 */
interface NamedSection {
    val value: String
}
