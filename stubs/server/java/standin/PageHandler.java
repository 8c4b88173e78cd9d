/*
 * Stand-in server (not the app's code): a small HTML page for any path that no other route
 * answers, so that a web view pointed at one of the app's web sites shows which page it asked for.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class PageHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        String page = host + exchange.getRequestURI();
        String escaped = page.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        StandInServer.send(exchange, 200, "text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>"
                        + escaped + "</title></head><body><h1>Stand-in page</h1><p>" + escaped + "</p></body></html>");
    }
}
