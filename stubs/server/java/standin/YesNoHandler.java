/*
 * Stand-in server (not the app's code): the Yes/No game's coupons and betting server, under
 * /yesno/. GET /yesno/coupons lists the coupons of data/yesno/coupons.json, GET
 * /yesno/coupons/{id} gives one with its questions, and POST /yesno/betting/placeBet checks the
 * bet against them: a stake below the data's minimumStake or a selection that no question offers
 * is refused (400, {"errors":[{"code":...}]}); an accepted bet gets a bet id made from the request
 * (200, {"items":[{"id":...}]}).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

public final class YesNoHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/yesno/".length());
        JsonObject data = JsonParser.parseString(StandInServer.readData("yesno/coupons.json")).getAsJsonObject();
        JsonArray coupons = data.getAsJsonArray("coupons");
        if (path.equals("coupons")) {
            JsonArray list = new JsonArray();
            for (JsonElement element : coupons) {
                JsonObject coupon = element.getAsJsonObject().deepCopy();
                coupon.remove("questions");
                list.add(coupon);
            }
            JsonObject answer = new JsonObject();
            answer.add("coupons", list);
            StandInServer.json(exchange, 200, answer.toString());
        } else if (path.startsWith("coupons/")) {
            String id = path.substring("coupons/".length());
            for (JsonElement element : coupons) {
                if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                    StandInServer.json(exchange, 200, element.toString());
                    return;
                }
            }
            StandInServer.json(exchange, 404, "{\"errors\":[{\"code\":\"COUPON_NOT_FOUND\"}]}");
        } else if (path.equals("betting/placeBet") && "POST".equals(exchange.getRequestMethod())) {
            placeBet(exchange, data, coupons);
        } else {
            StandInServer.json(exchange, 404, "{\"errors\":[{\"code\":\"NOT_FOUND\"}]}");
        }
    }

    private static void placeBet(HttpExchange exchange, JsonObject data, JsonArray coupons) throws IOException {
        JsonObject bet = JsonParser.parseString(StandInServer.body(exchange)).getAsJsonObject();
        Set<String> offered = new HashSet<>();
        for (JsonElement coupon : coupons) {
            for (JsonElement question : coupon.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject q = question.getAsJsonObject();
                for (String side : new String[]{"yes", "no"}) {
                    offered.add(q.get("marketId").getAsString() + "/" + q.getAsJsonObject(side).get("outcomeId").getAsString());
                }
            }
        }
        String error = null;
        BigDecimal stake = new BigDecimal(bet.get("stake").getAsString());
        if (stake.compareTo(data.get("minimumStake").getAsBigDecimal()) < 0) error = "STAKE_TOO_LOW";
        StringBuilder betId = new StringBuilder("bet");
        for (JsonElement group : bet.getAsJsonArray("legGroups")) {
            for (JsonElement selection : group.getAsJsonObject().getAsJsonArray("selections")) {
                JsonObject s = selection.getAsJsonObject();
                String outcome = s.get("outcomeId").getAsString();
                if (!offered.contains(s.get("marketId").getAsString() + "/" + outcome)) error = "SELECTION_UNKNOWN";
                betId.append('-').append(outcome);
            }
        }
        if (error != null) {
            StandInServer.json(exchange, 400, "{\"errors\":[{\"code\":\"" + error + "\"}]}");
            return;
        }
        StandInServer.json(exchange, 200, "{\"items\":[{\"id\":\"" + betId + "-" + stake.toPlainString() + "\"}]}");
    }
}
