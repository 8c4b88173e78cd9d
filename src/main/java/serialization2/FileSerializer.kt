package serialization2

/**
 * Turns a value into the text kept in a file, and reads a value back from an input of type [S].
 */
interface FileSerializer<T, S> {
    fun serialize(data: T): String

    fun deserialize(input: S): T
}
