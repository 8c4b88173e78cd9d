package serialization2

/**
 * Tag of the serializer's error reports: the serializer's simple class name.
 */
internal object SerializerLogTag {
    val TAG: String = MappedFileSerializer::class.java.simpleName
}
