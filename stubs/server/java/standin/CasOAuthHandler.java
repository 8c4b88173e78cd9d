/*
 * Stand-in server (not the app's code): a plain CAS OAuth 2.0 sign-in service. Sign-in is not
 * rebuilt; this only lets the app's sign-in run. Users come from data/cas/users.json.
 *   GET  authorize   (client_id, redirect_uri, state, prompt, login_hint): a user/password form,
 *                    or, when -Dstandin.casUser names a user, an approval at once: a redirect to
 *                    redirect_uri with a one-time code and the state.
 *   POST authorize   (the form, with the query kept): the same redirect once user and password match.
 *   POST token       grant_type=authorization_code (code) or refresh_token (refresh_token), with
 *                    client_id and client_secret: new access and refresh tokens (JSON).
 *   POST revoke      (token): forgets the token; {} .
 *   GET  profile     (Bearer access token): {id, attributes: {username, keepMeLoggedIn}}.
 *   GET  share       (Bearer access token): {tgtId} and the ticket-granting cookie CASTGC.
 *   POST logout:     forgets the user's tickets; {} .
 * Unknown codes and tokens answer 400/401 with an OAuth error.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CasOAuthHandler implements HttpHandler {

    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, String> ACCESS_TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, String> REFRESH_TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, String> TICKETS = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        boolean post = "POST".equals(exchange.getRequestMethod());
        Map<String, String> form = post ? StandInServer.form(StandInServer.body(exchange)) : Map.of();
        switch (endpoint) {
            case "authorize": authorize(exchange, form, post); break;
            case "token": token(exchange, form); break;
            case "revoke":
                ACCESS_TOKENS.remove(form.getOrDefault("token", ""));
                REFRESH_TOKENS.remove(form.getOrDefault("token", ""));
                StandInServer.json(exchange, 200, "{}");
                break;
            case "profile": profile(exchange); break;
            case "share": share(exchange); break;
            case "logout":
                TICKETS.clear();
                StandInServer.json(exchange, 200, "{}");
                break;
            default: error(exchange, 404, "invalid_request");
        }
    }

    private static void authorize(HttpExchange exchange, Map<String, String> form, boolean post) throws IOException {
        Map<String, String> query = StandInServer.query(exchange);
        String user = System.getProperty("standin.casUser");
        if (post) {
            String match = userField(form.getOrDefault("username", ""), "password");
            user = match != null && match.equals(form.get("password")) ? form.get("username") : null;
        }
        if (user == null || userField(user, "id") == null) {
            String hint = query.getOrDefault("login_hint", "");
            StandInServer.send(exchange, 200, "text/html; charset=utf-8", "<html><body><form method=\"post\">"
                    + (post ? "<p>Wrong user name or password.</p>" : "")
                    + "<input name=\"username\" value=\"" + hint.replace("\"", "") + "\"/>"
                    + "<input name=\"password\" type=\"password\"/><button>Log in</button></form></body></html>");
            return;
        }
        String code = "OC-" + UUID.randomUUID();
        CODES.put(code, user);
        String location = query.getOrDefault("redirect_uri", "") + "?code=" + code
                + "&state=" + URLEncoder.encode(query.getOrDefault("state", ""), StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Location", location);
        StandInServer.send(exchange, 302, "text/plain", "");
    }

    private static void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String grant = form.getOrDefault("grant_type", "");
        String user = "authorization_code".equals(grant) ? CODES.remove(form.getOrDefault("code", ""))
                : "refresh_token".equals(grant) ? REFRESH_TOKENS.remove(form.getOrDefault("refresh_token", ""))
                : null;
        if (user == null || form.getOrDefault("client_id", "").isEmpty()) {
            error(exchange, 400, "invalid_grant");
            return;
        }
        String access = "AT-" + UUID.randomUUID();
        String refresh = "RT-" + UUID.randomUUID();
        ACCESS_TOKENS.put(access, user);
        REFRESH_TOKENS.put(refresh, user);
        StandInServer.json(exchange, 200, "{\"access_token\":\"" + access + "\",\"refresh_token\":\"" + refresh
                + "\",\"token_type\":\"Bearer\",\"expires_in\":3600}");
    }

    private static void profile(HttpExchange exchange) throws IOException {
        String user = bearerUser(exchange);
        if (user == null) {
            error(exchange, 401, "invalid_token");
            return;
        }
        StandInServer.json(exchange, 200, "{\"id\":\"" + userField(user, "id") + "\",\"attributes\":{\"username\":\""
                + user + "\",\"keepMeLoggedIn\":" + "true".equals(userField(user, "keepMeLoggedIn")) + "}}");
    }

    private static void share(HttpExchange exchange) throws IOException {
        String user = bearerUser(exchange);
        if (user == null) {
            error(exchange, 401, "invalid_token");
            return;
        }
        String ticket = "TGT-" + UUID.randomUUID();
        TICKETS.put(ticket, user);
        exchange.getResponseHeaders().add("Set-Cookie", "CASTGC=" + ticket + "; Path=/cas; Secure; HttpOnly");
        StandInServer.json(exchange, 200, "{\"tgtId\":\"" + ticket + "\"}");
    }

    static String bearerUser(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? ACCESS_TOKENS.get(header.substring(7)) : null;
    }

    /** One field of a user of data/cas/users.json, as text; null when there is no such user. */
    private static String userField(String username, String field) throws IOException {
        Matcher user = Pattern.compile("\\{[^}]*\"username\"\\s*:\\s*\"" + Pattern.quote(username) + "\"[^}]*}")
                .matcher(StandInServer.readData("cas/users.json"));
        if (!user.find()) return null;
        Matcher value = Pattern.compile("\"" + field + "\"\\s*:\\s*\"?([^\",}]*)").matcher(user.group());
        return value.find() ? value.group(1).trim() : null;
    }

    private static void error(HttpExchange exchange, int status, String error) throws IOException {
        StandInServer.json(exchange, status, "{\"error\":\"" + error + "\"}");
    }
}
