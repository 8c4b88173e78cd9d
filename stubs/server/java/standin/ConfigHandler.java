/*
 * Stand-in server (not the app's code): the config CDN. /native/{locale}/config/android/{version}/
 * serves smartupdate.json and config.json from the data folder (stubs/server/data/config/), and
 * /apk/NAME the app download the config names (stubs/server/data/apk/sports.apk, a placeholder).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;

final class ConfigHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String file = (path.startsWith("/apk/") ? "apk/" : "config/") + name;
        if (!StandInServer.data(file).isFile()) {
            StandInServer.json(exchange, 404, "{\"error\":\"no " + name + "\"}");
        } else if (path.startsWith("/apk/")) {
            StandInServer.send(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(StandInServer.data(file).toPath()));
        } else {
            StandInServer.json(exchange, 200, StandInServer.readData(file));
        }
    }
}
