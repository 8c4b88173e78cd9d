/*
 * Stand-in (not the app's code): the shop-locations endpoint of the store finder. A GET answers
 * the JSON list of shops in data/shop-locations.json; the app reads its base URL and endpoint from
 * the obroRen section of config.json.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class ShopLocationsHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 405, "text/plain", "GET only");
            return;
        }
        StandInServer.json(exchange, 200, StandInServer.readData("shop-locations.json"));
    }
}
