/*
 * Stand-in server (not the app's code): the waiting room's queue check. GET ?request_id= answers
 * {requestId, servingCounter, queueNumber, waitingNumber, token}: a request without an id gets a
 * new id and the next queue number; the serving counter moves on by one per call; once the
 * number is served the answer carries a token (header.payload.signature, base64url) whose
 * payload's "exp" is its expiry in epoch seconds, -Dstandin.tokenSeconds (default 900) from now.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class QueueHandler implements HttpHandler {

    private static final Map<String, Integer> NUMBERS = new ConcurrentHashMap<>();
    private static int servingCounter;
    private static int lastNumber;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String requestId = StandInServer.query(exchange).get("request_id");
        int serving;
        int number;
        synchronized (QueueHandler.class) {
            if (requestId == null || !NUMBERS.containsKey(requestId)) {
                requestId = UUID.randomUUID().toString();
                lastNumber = Math.max(lastNumber, servingCounter) + 2;
                NUMBERS.put(requestId, lastNumber);
            }
            serving = ++servingCounter;
            number = NUMBERS.get(requestId);
        }
        String token = number <= serving ? "\"" + token() + "\"" : "null";
        StandInServer.json(exchange, 200, "{\"requestId\":\"" + requestId + "\",\"servingCounter\":" + serving
                + ",\"queueNumber\":" + number + ",\"waitingNumber\":" + Math.max(0, number - serving)
                + ",\"token\":" + token + "}");
    }

    private static String token() {
        long exp = System.currentTimeMillis() / 1000 + Long.getLong("standin.tokenSeconds", 900);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(("{\"exp\":" + exp + "}").getBytes(StandardCharsets.UTF_8)) + ".";
    }
}
