/*
 * A module loader that also supplies an Accengage notification handler.
 */
package com.urbanairship.modules;

import b.h.x0.a;

public interface AccengageModuleLoader extends ModuleLoader {
    a getAccengageNotificationHandler();
}
