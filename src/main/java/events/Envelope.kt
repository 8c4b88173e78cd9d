package events

/**
 * Data is nullable, so consumers must handle an envelope with no payload.
 */
data class Envelope(val topic: String,
                    val timestamp: Long,
                    val headers: Map<String, String>,
                    val data: String?)
