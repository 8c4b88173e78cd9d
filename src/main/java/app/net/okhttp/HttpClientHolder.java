package app.net.okhttp;

import java.util.logging.Logger;

import okhttp3.x_2;

public final class HttpClientHolder {

    /**
     * Starts as null and must be assigned before it is used.
     */
    public static x_2 client;
    public static final Logger logger = Logger.getLogger(HttpClientHolder.class.getName());

}
