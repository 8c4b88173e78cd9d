/*
 * Exposes one shared Gson instance with custom adapters for Message and Envelope. Envelope gets a
 * serializer and a deserializer registered separately.
 */
package nsdk.json

import app.topic.TopicJsonSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tormebex.nsdk.parser.envelope.EnvelopeJsonDeserializer
import events.Envelope
import events.EventSerializer
import messaging.Message

object GsonHolder {

    val gson : Gson = GsonBuilder().apply {
        registerTypeAdapter(Message::class.java, TopicJsonSerializer())
        registerTypeAdapter(Envelope::class.java, EventSerializer())
        registerTypeAdapter(Envelope::class.java, EnvelopeJsonDeserializer())
    }.create()
}
