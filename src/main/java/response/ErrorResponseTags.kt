package response

/*
 * Tags for error responses
 */
internal object ErrorResponseTags {
    /**
     * The log tag is the converter's simple class name, "ErrorResponseConverter".
     */
    val tag = ErrorResponseConverter::class.java.simpleName
}
