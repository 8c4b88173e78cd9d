/*
 * Treats several SettableFlag instances as one: set and clear reach every member in array order,
 * and isSet needs all of them set.
 */
package lifecycle;

public final class CompositeFlag implements SettableFlag {
    public final SettableFlag[] flags;

    public CompositeFlag(SettableFlag... flagArray) {
        flags = flagArray;
    }

    @Override
    public final void clear() {
        SettableFlag[] allFlags = flags;
        int index = 0;

        for(int count = allFlags.length; index < count; ++index) {
            SettableFlag flag = allFlags[index];

            flag.clear();
        }
    }

    @Override
    public final boolean isSet() {
        // Starts true, so an empty composite reads as set; &= still calls isSet on every member,
        // e.g. [set, unset, set] makes three calls and gives false.
        boolean result = true;
        SettableFlag[] allFlags = flags;
        int index = 0;

        for(int count = allFlags.length; index < count; ++index) {
            SettableFlag flag = allFlags[index];

            result &= flag.isSet();
        }

        return result;
    }

    @Override
    public final void set() {
        SettableFlag[] allFlags = flags;
        int index = 0;

        for(int count = allFlags.length; index < count; ++index) {
            SettableFlag flag = allFlags[index];

            flag.set();
        }

    }
}
