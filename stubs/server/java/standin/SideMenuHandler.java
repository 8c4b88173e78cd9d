/*
 * Stand-in server (not the app's code): the side menu CMS. GET /cms/sidemenu/{locale}/... answers
 * the menu of data/side_menu.json in the CMS's shape ({"title", "sections": [content...]}), with
 * the title of the asked locale; a locale the file has no title for is 404.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class SideMenuHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        // "", "cms", "sidemenu", locale, ...
        String locale = path.length > 3 ? path[3] : "";
        JsonObject menu = JsonParser.parseString(StandInServer.readData("side_menu.json")).getAsJsonObject();
        JsonObject titles = menu.getAsJsonObject("titles");
        if (!"GET".equals(exchange.getRequestMethod()) || !titles.has(locale)) {
            StandInServer.send(exchange, 404, "text/plain", "no side menu for '" + locale + "'");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("title", titles.get(locale).getAsString());
        answer.add("sections", menu.get("sections"));
        StandInServer.send(exchange, 200, "application/json", answer.toString());
    }
}
