/*
 * Receives failures either as a general RequestFailure or as a Volley-based VolleyFailure.
 */
package app.net;

import org.jetbrains.annotations.NotNull;

public interface ResponseListener {
    void onFailure(@NotNull RequestFailure failure);
    void onError(@NotNull VolleyFailure failure);
}
