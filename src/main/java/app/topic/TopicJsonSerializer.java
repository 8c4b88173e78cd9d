/*
 * Gson serializer that turns a Message into one object holding its topic, its data string parsed
 * as JSON, and its headers copied as string properties. The data and headers keys appear only when
 * those fields are non-null.
 */
package app.topic;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSerializationContext;
import messaging.Message;
import nsdk.json.GsonHolder;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Serializer implementation for {@link Message}.
 * <p>
 * Writes the topic, the data parsed as JSON and the headers into one JSON object.
 */
@SuppressWarnings("unused")
public final class TopicJsonSerializer implements JsonSerializer<Message> {

    @Override
    public JsonObject serialize(Message src, Type type, JsonSerializationContext context) {
        final JsonObject json = new JsonObject();
        json.addProperty("topic", src.topic);

        if (src.data != null) {
            JsonElement data = null;

            try {
                // Parses through the shared Gson instance. If the text is not valid JSON, Gson
                // throws and data stays null, which JsonObject.add stores as JSON null.
                data = GsonHolder.INSTANCE.getGson().fromJson(src.data, JsonElement.class);
            } catch (RuntimeException e) {
                e.toString();
            }

            json.add("data", data);
        }

        if (src.headers != null) {
            JsonObject headers = new JsonObject();

            // Each header becomes a string property. A later entry with an equal key would replace
            // an earlier one.
            for (Map.Entry<String, String> entry : src.headers.entrySet()) {
                headers.addProperty(entry.getKey(), entry.getValue());
            }

            json.add("headers", headers);
        }

        return json;
    }
}
