/*
 * Adapts a Runnable into a value consumer that ignores the accepted result and runs the action
 * when non-null.
 */
package app.push.permission;

import callback.ValueConsumer;

public final class CompletionConsumer implements ValueConsumer {
    public final Runnable action;

    public CompletionConsumer(Runnable action) {
        this.action = action;
    }

    @Override
    public void accept(Object result) {
        if (action != null) {
            action.run();
        }
    }

}
