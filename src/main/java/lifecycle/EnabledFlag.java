/*
 * ToggleFlag backed by one boolean that starts enabled and changes only through enable and
 * disable.
 */
package lifecycle;

public final class EnabledFlag implements ToggleFlag {
    public boolean enabled;

    public EnabledFlag() {
        enabled = true;
    }

    @Override
    public final void disable() {
        enabled = false;
    }

    @Override
    public final void enable() {
        enabled = true;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
