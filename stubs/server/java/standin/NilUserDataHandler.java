/*
 * Stand-in server (not the app's code): the NIL user-data API, GET {baseUrl}/v1/data/user?fields=a,b
 * with the Bearer access token that the CAS sign-in stand-in (CasOAuthHandler) handed out. It
 * answers the signed-in user's record from data/nil/users.json (matched by CAS user name), with
 * only the fields asked for, in the order asked; unknown field names are left out. No or an
 * unknown token answers 401, no fields parameter 400, a user without a record 404.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

final class NilUserDataHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String user = CasOAuthHandler.bearerUser(exchange);
        if (user == null) {
            StandInServer.json(exchange, 401, "{\"error\":\"invalid_token\"}");
            return;
        }
        Map<String, String> query = StandInServer.query(exchange);
        if (!query.containsKey("fields")) {
            StandInServer.json(exchange, 400, "{\"error\":\"fields missing\"}");
            return;
        }
        JsonObject record = null;
        JsonArray users = JsonParser.parseString(StandInServer.readData("nil/users.json")).getAsJsonArray();
        for (JsonElement each : users) {
            if (user.equals(each.getAsJsonObject().get("username").getAsString())) {
                record = each.getAsJsonObject();
            }
        }
        if (record == null) {
            StandInServer.json(exchange, 404, "{\"error\":\"no such user\"}");
            return;
        }
        JsonObject answer = new JsonObject();
        for (String field : query.get("fields").split(",")) {
            if (record.has(field.trim())) {
                answer.add(field.trim(), record.get(field.trim()));
            }
        }
        StandInServer.json(exchange, 200, answer.toString());
    }
}
