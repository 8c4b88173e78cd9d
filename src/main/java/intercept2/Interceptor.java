package intercept2;

/**
 * Decides what happens to a url the web view is about to load.
 */
public interface Interceptor {
    /**
     * @return true when the url was handled natively and the web view must not load it
     */
    boolean route(String url);
}
