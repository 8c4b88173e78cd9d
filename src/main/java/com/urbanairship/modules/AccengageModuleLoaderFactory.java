/*
 * Builds an AccengageModuleLoader from a context, config options, and contact, locale and
 * analytics objects.
 */
package com.urbanairship.modules;

import android.content.Context;

import b.h.j0.b_2;
import b.h.m0.a;
import b.h.r_2;
import b.h.y0.i;

public interface AccengageModuleLoaderFactory {
    AccengageModuleLoader a(Context context, r_2 airshipConfigOptions, a contactManager, i localeManager, b_2 analytics);
}
