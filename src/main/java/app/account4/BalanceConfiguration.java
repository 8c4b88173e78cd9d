/*
 * Immutable pair of balance settings, the update interval in minutes and gaming-balance support,
 * with value-based equality. The no-argument and int constructors both end in the two-argument one
 * with false and 30, and equals, hashCode and toString all read the same two fields.
 */
package app.account4;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BalanceConfiguration {

    /**
     * Number of minutes after which the next balance update is scheduled.
     * Default value is 30
     */
    public final long scheduleBalanceAfterGivenMinutes;

    /**
     * Whether gaming balances should be supported.
     * Default value is false
     */
    public final boolean supportsGamingBalances;

    public BalanceConfiguration() {
        // Passes 0 to the int constructor, which ignores it, so this yields 30 minutes and no
        // gaming balances.
        this(0);
    }

    // Uses the default values whatever the argument.
    public BalanceConfiguration(int mask) {
        this(false, 30L);
    }

    public BalanceConfiguration(boolean supportsGamingBalances, long scheduleBalanceAfterGivenMinutes) {
        this.scheduleBalanceAfterGivenMinutes = scheduleBalanceAfterGivenMinutes;
        this.supportsGamingBalances = supportsGamingBalances;
    }

    @Override
    public final boolean equals(@Nullable Object o)
    {
        // The identity check returns true early; otherwise both fields must match, and a null
        // argument fails the instanceof test and returns false.
        if(this != o)
        {
            if(!(o instanceof BalanceConfiguration))
            {
                return false;
            }
            else
            {
                BalanceConfiguration other = (BalanceConfiguration)o;
                if(scheduleBalanceAfterGivenMinutes != other.scheduleBalanceAfterGivenMinutes)
                {
                    return false;
                }
                if(supportsGamingBalances != other.supportsGamingBalances)
                {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Example: the defaults give Long.hashCode(30) = 30 and gamingHash 0, so the result is 30
        // * 31 + 0 = 930; with gaming balances on it is 931.
        int hash = Long.hashCode(scheduleBalanceAfterGivenMinutes);
        boolean flag = supportsGamingBalances;
        byte gamingHash = 1;
        if(!flag)
        {
            gamingHash = 0;
        }
        return hash * 31 + gamingHash;
    }

    @Override
    @NotNull
    public final String toString()
    {
        return "BalanceConfiguration(scheduleBalanceAfterGivenMinutes=" + scheduleBalanceAfterGivenMinutes + ", supportsGamingBalances=" + supportsGamingBalances + ")";
    }

}
