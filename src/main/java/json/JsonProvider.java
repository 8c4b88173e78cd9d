package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's shared Gson for its Retrofit clients: made from the factory the first time it is needed.
 */
public final class JsonProvider {
    public static Gson json;
    public static final GsonBuilder factory = new GsonBuilder();
}
