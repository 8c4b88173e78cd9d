/*
 * Stand-in server (not the app's code): the site status endpoint. GET answers
 * {"splash":{"status"},"queue":{"status","error"}} for the current state; the state starts from
 * -Dstandin.siteStatus (up, down, preparing, active or inactive; default inactive) and a POST with
 * ?state=... sets it for later requests.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class SiteStatusHandler implements HttpHandler {

    private static volatile String state = System.getProperty("standin.siteStatus", "inactive");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            state = StandInServer.query(exchange).getOrDefault("state", state);
        }
        boolean down = "down".equals(state);
        String queue = down || "up".equals(state) ? "inactive" : state;
        StandInServer.json(exchange, 200, "{\"splash\":{\"status\":\"" + (down ? "down" : "up")
                + "\"},\"queue\":{\"status\":\"" + queue + "\",\"error\":null}}");
    }
}
