package app.navigation.action;

import com.tormebex.util.model.ExposedAction;

import provider.ActionProvider;

/**
 * Fixes the provider to String keys and ExposedAction values; implementers write createAction.
 */
public interface ExposedActionMap extends ActionProvider<String, ExposedAction> {
    ExposedAction createAction(String fromObject);

    @Override
    default ExposedAction create(String fromObject) {
        return createAction(fromObject);
    }
}
