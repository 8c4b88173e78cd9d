/*
 * Contract for a module that reports the set of components it provides.
 */
package com.urbanairship.modules;

import b.h.a;

import java.util.Set;

public interface ModuleLoader {
    Set<? extends a> getComponents();
}
