package authevents;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SessionRegistry {
    @NotNull
    public static final ArrayList entries = new ArrayList<>();
}
