/*
 * Immutable message with a topic, timestamp, string headers and optional data.
 */
package events

data class Envelope(@JvmField val topic: String,
                    @JvmField val timestamp: Long,
                    @JvmField val headers: Map<String, String>,
                    @JvmField val data: String?)
