/*
 * Serializes an Envelope into a JSON object with topic, timestamp, headers and data members. The
 * timestamp becomes JSON null when absent, and every header is copied as a string property. data
 * is held as a JSON string and is parsed through the shared GsonHolder Gson. It is therefore
 * embedded as structured JSON rather than as a quoted string.
 */
package events;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

import nsdk.json.GsonHolder;

public final class EventSerializer implements JsonSerializer<Envelope> {
    @Override
    public final JsonObject serialize(final Envelope src, final Type type, final JsonSerializationContext context) {
        final JsonObject json = new JsonObject();
        json.addProperty("topic", src.topic);
        final Long timestamp = src.timestamp;
        JsonElement timestampElement;
        // A null timestamp is still written, as JSON null, so the timestamp member is always
        // present.
        if (timestamp == null) {
            timestampElement = JsonNull.INSTANCE;
        } else {
            timestampElement = new JsonPrimitive(timestamp);
        }
        json.add("timestamp", timestampElement);
        final JsonObject headers = new JsonObject();
        final Iterator<Map.Entry<String, String>> iterator = src.headers.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, String> entry = iterator.next();
            headers.addProperty(entry.getKey(), entry.getValue());
        }
        json.add("headers", headers);
        final String data = src.data;
        JsonElement dataElement;
        if (data != null) {
            try {
                final Gson gson = GsonHolder.INSTANCE.getGson();
                // Gson instances are parsed through the New Relic instrumentation wrapper; the
                // plain fromJson call is only the fallback.
                if (gson instanceof Gson) {
                    dataElement = (JsonElement) GsonInstrumentation.fromJson(gson, data, JsonElement.class);
                } else {
                    dataElement = (JsonElement) gson.fromJson(data, JsonElement.class);
                }
            } catch (RuntimeException ex) {
                new StringBuilder().append(ex);
                dataElement = null;
            }
            // Gson returns null for an empty string, so an empty value, or one whose parsing
            // threw, ends up like a null one: as an empty object {} rather than a failed
            // serialization.
            if (dataElement != null) {
                json.add("data", dataElement);
                return json;
            }
        }
        dataElement = new JsonObject();
        json.add("data", dataElement);
        return json;
    }
}
