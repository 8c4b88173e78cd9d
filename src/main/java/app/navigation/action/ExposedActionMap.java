package app.navigation.action;

import com.tormebex.util.model.ExposedAction;

import provider.ActionProvider;

/**
 * Fixes the provider to String keys and ExposedAction values. It adds no members of its own.
 */
public interface ExposedActionMap extends ActionProvider<String, ExposedAction> {
}
