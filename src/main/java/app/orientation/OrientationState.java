package app.orientation;

/**
 * Holds an orientation value and a lock flag set independently.
 */
public interface OrientationState {

    int getOrientation();

    void setOrientation(int orientation);

    void setLocked(boolean locked);

    int getToolbarHeight();

    /** Moves the content below a docked player down by offset. */
    void setContentOffset(int offset);}
