/*
 * Contract for objects that act on an incoming Intent.
 */
package navigation3;

import android.content.Intent;

public interface IntentHandler {
    
    void handle(Intent intent);
}
