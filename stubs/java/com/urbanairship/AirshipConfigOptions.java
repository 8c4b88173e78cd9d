package com.urbanairship;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * The options given to take-off, kept as set on the builder.
 */
public class AirshipConfigOptions {

    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final List<String> o;
    public final boolean p;
    public final int y;
    public final int z;
    public final int A;
    public final boolean v;

    private AirshipConfigOptions(Builder builder) {
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
        o = new ArrayList<>(builder.o);
        p = builder.p;
        y = builder.y;
        z = builder.z;
        A = builder.A;
        v = builder.v;
    }

    public static class Builder {
        /** Production app key and secret. */
        public String c;
        public String d;
        /** Development app key and secret. */
        public String e;
        public String f;
        /** URL allow list. */
        public List<String> o = new ArrayList<>();
        /** Whether the production credentials are used. */
        public boolean p;
        /** Notification small icon and large icon drawables. */
        public int y;
        public int z;
        /** Notification accent colour. */
        public int A;
        /** A flag the app turns off; kept as given. */
        public boolean v;

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions(this);
        }
    }
}
