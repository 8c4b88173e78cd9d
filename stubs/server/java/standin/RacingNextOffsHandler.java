/*
 * Stand-in server (not the app's code): the racing next-offs feed that the racing widget shows.
 * The races of data/next_offs.json start the given number of minutes after the request, so the
 * answer always lists races that have not started yet.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class RacingNextOffsHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        long now = System.currentTimeMillis();
        JsonArray races = JsonParser.parseString(StandInServer.readData("next_offs.json")).getAsJsonArray();
        JsonArray events = new JsonArray();
        for (JsonElement element : races) {
            JsonObject race = element.getAsJsonObject().deepCopy();
            long minutes = race.remove("startsInMinutes").getAsLong();
            race.addProperty("startTimeUTC", now + minutes * 60_000L);
            events.add(race);
        }
        JsonObject data = new JsonObject();
        data.add("elvoNix", events);
        JsonObject response = new JsonObject();
        response.add("data", data);
        StandInServer.send(exchange, 200, "application/json", response.toString());
    }
}
