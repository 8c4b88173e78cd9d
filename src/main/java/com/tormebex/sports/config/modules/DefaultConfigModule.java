/*
 * Declares no members, so it behaves exactly like BaseConfigModule.
 */
package com.tormebex.sports.config.modules;

public final class DefaultConfigModule extends BaseConfigModule {
}
