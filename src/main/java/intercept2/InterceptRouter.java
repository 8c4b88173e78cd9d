/*
 * Decides whether a URL that a web view is about to load gets handled natively. It walks the
 * configured rules in order, and the first rule whose URI definition matches the parsed URL picks
 * an action. Web view delegation returns false so the page loads normally. A fixed set of login,
 * account and navigation actions is converted to an exposed action and sent through the
 * dispatcher. Every other action goes to a handler from actionHandlers together with the action's
 * native action. When no rule matches, the result is false.
 */
package intercept2;

import android.net.Uri;

import app.config3.InterceptRule;
import app.config3.UriDefinition;

import app.dispatch.ActionDispatcher;
import app.dispatch.DefaultActionDispatcher;

import actions.ActionHandlers;
import actions.ExposedActionFactory;

import com.tormebex.config.model.InterceptAction;
import com.tormebex.util.model.ExposedAction;

import com.tormebex.common.util.Converter;

import webview.WebViewBridge;

import matcher.Matcher;

import provider.ActionProvider;

import java.util.List;

public final class InterceptRouter implements Interceptor {

  /**
   * Checked in list order, so an earlier rule wins over any later rule that also matches the same
   * URL.
   */
  public final List<InterceptRule> routes;
  public final ActionProvider<InterceptAction, WebViewBridge> actionHandlers;
  public final Matcher<UriDefinition, Uri> uriMatcher;
  public final ActionDispatcher dispatcher;
  public final ActionProvider<String, Converter<InterceptAction, ExposedAction>> exposedActions;

  public InterceptRouter(
      List<InterceptRule> routes,
      ActionHandlers actionHandlers,
      UrlPatternMatcher uriMatcher,
      DefaultActionDispatcher dispatcher,
      ExposedActionFactory exposedActions) {
    this.routes = routes;
    this.actionHandlers = actionHandlers;
    this.uriMatcher = uriMatcher;
    this.dispatcher = dispatcher;
    this.exposedActions = exposedActions;
  }

  public boolean route(String url) {
    for (InterceptRule rule : routes) {
      if (uriMatcher.matches(rule.getUriDefinition(), Uri.parse(url))) {
        InterceptAction action = rule.getInterceptAction();
        switch (action) {
          case DELEGATE_TO_WEB_VIEW:
            return false;
          case START_LOGIN_FLOW:
          case AUTHENTICATION:
          case START_LOGIN_FLOW_IF_REQUIRED:
          case START_LOGIN_FLOW_WITH_NEXT_ACTION:
          case USER_REGISTERED:
          case LOG_OUT:
          case GAME_LAUNCHER:
          case START_LOGIN_FLOW_WITH_NEXT_ACTION_WITHOUT_FULLSCREEN:
          case OPEN_NEWS:
          case SUBSEQUENT_DEPOSIT:
            // The converter is looked up by the raw URL string and then applied to the matched
            // action.
            ExposedAction exposedAction = exposedActions.create(url).convert(action);
            dispatcher.dispatch(exposedAction);
            break;
          default:
            actionHandlers.create(action).load(Uri.parse(url), action.getNativeAction());
            break;
        }
        // Reached after either branch, so any matching rule other than web view delegation
        // consumes the URL and stops the search.
        return true;
      }
    }

    return false;
  }
}
