/*
 * Holds a shared OkHttp client, left null until assigned, and a logger named after this class.
 */
package app.net.okhttp;

import java.util.logging.Logger;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {

    public static OkHttpClient client;
    public static final Logger logger = Logger.getLogger(HttpClientHolder.class.getName());

}
