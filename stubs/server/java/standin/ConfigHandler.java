/*
 * Stand-in server (not the app's code): the config CDN. /native/{locale}/config/android/{version}/
 * serves smartupdate.json and config.json from the data folder (stubs/server/data/config/).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class ConfigHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!StandInServer.data("config/" + name).isFile()) {
            StandInServer.json(exchange, 404, "{\"error\":\"no " + name + "\"}");
            return;
        }
        StandInServer.json(exchange, 200, StandInServer.readData("config/" + name));
    }
}
