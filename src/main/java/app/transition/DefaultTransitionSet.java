/*
 * A sequential transition set: a fade with mode 2, then a bounds change, then a fade with mode 1.
 */
package app.transition;

public final class DefaultTransitionSet extends ViewTransitionSet {

    public DefaultTransitionSet() {
        playTogether = false;
        addTransition(new FadeTransition(2));
        addTransition(new ChangeBounds());
        addTransition(new FadeTransition(1));
    }
}
