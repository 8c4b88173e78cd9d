/*
 * Stand-in server (not the app's code): the radio stations' and live TV channels' HLS streams.
 * GET /hls/NAME.m3u8 answers a short media playlist of NAME (two 2-second audio segments, ended),
 * GET /hls/NAME/N.aac segment N of it: packed ADTS audio frames, generated (silent frames; no
 * sound or picture is needed, only a stream the player can load). Anything else under /hls/ is
 * 404, which is how a run makes a stream fail.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HlsStreamHandler implements HttpHandler {

    private static final int SEGMENTS = 2;
    private static final Pattern PLAYLIST = Pattern.compile("/hls/([\\w-]+)\\.m3u8");
    private static final Pattern SEGMENT = Pattern.compile("/hls/([\\w-]+)/(\\d+)\\.aac");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher playlist = PLAYLIST.matcher(path);
        Matcher segment = SEGMENT.matcher(path);
        if (playlist.matches()) {
            StringBuilder body = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < SEGMENTS; i++) {
                body.append("#EXTINF:2.0,\n").append(playlist.group(1)).append('/').append(i).append(".aac\n");
            }
            StandInServer.send(exchange, 200, "application/vnd.apple.mpegurl", body.append("#EXT-X-ENDLIST\n").toString());
        } else if (segment.matches() && Integer.parseInt(segment.group(2)) < SEGMENTS) {
            StandInServer.send(exchange, 200, "audio/aac", adtsFrames(20));
        } else {
            StandInServer.send(exchange, 404, "text/plain", "no stream " + path);
        }
    }

    /** AAC-LC, 44.1 kHz, mono ADTS frames without CRC, each a header and a short silent payload. */
    private static byte[] adtsFrames(int count) {
        int length = 7 + 16;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < count; i++) {
            out.write(0xFF);
            out.write(0xF1);
            out.write(0x50);
            out.write(0x40 | ((length >> 11) & 0x03));
            out.write((length >> 3) & 0xFF);
            out.write(((length & 0x07) << 5) | 0x1F);
            out.write(0xFC);
            out.write(new byte[16], 0, 16);
        }
        return out.toByteArray();
    }
}
