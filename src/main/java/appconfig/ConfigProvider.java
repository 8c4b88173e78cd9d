/*
 * Read-only access to the app's configuration: each getter returns one typed section, and the
 * implementation held in AppConfigProvider.instance serves code outside the config modules. The
 * interface keeps no state and asks for no order of calls.
 */
package appconfig;

import app.config3.AuthConfig;
import app.config3.ForceUpdateMessage;
import app.config3.HttpClientConfig;
import app.config3.InterceptRule;
import app.config3.MapConfig;
import app.config3.RaceCardConfig;
import com.tormebex.config.model.AccountEntries;
import com.tormebex.config.model.AppConfig;
import com.tormebex.config.model.AppVersionConfig;
import com.tormebex.config.model.BalanceConfig;
import com.tormebex.config.model.ConfigLinks;
import com.tormebex.config.model.Feedback;
import com.tormebex.config.model.GeoConfig;
import com.tormebex.config.model.Peltedor;
import com.tormebex.config.model.Radio;
import com.tormebex.config.model.RateDialogConfig;
import com.tormebex.config.model.Registration;
import com.tormebex.config.model.RequestHeaders;
import com.tormebex.config.model.SearchConfig;
import com.tormebex.config.model.SiteStatus;
import com.tormebex.config.model.StreamConfig;
import com.tormebex.config.model.SupportNumbers;
import com.tormebex.config.model.TabBar;

import java.util.List;

/**
 * The app's configuration, one section per getter. The config modules install from it.
 */
public interface ConfigProvider {
    /**
     * None of the getters carries a nullability annotation, so Kotlin callers see a platform type
     * for every section.
     */
    TabBar getTabBar();

    Feedback getFeedback();

    MapConfig getObroRen();

    RequestHeaders getWebViewHeaders();

    ForceUpdateMessage getBriveNexSupport();

    RateDialogConfig getRateMyApp();

    SearchConfig getNativeHeader();

    StreamConfig getTv();

    AuthConfig getOAuth();

    GeoConfig getGeo();

    AccountEntries getAccountMenu();

    ConfigLinks getDestinyUrls();

    RaceCardConfig getBridaTorWidget();

    Radio getRadio();

    SupportNumbers getPhoneNumbers();

    Peltedor getPeltedor();

    AppConfig getApplicationSettings();

    AppVersionConfig getSmartUpdate();

    BalanceConfig getScheduledTasks();

    /**
     * This and getInterceptedRequests both return lists of InterceptRule, so the list a rule sits
     * in, not its type, tells a handled URL from an intercepted request; an empty list means no
     * rules of that kind.
     */
    List<InterceptRule> getHandledUrls();

    List<InterceptRule> getInterceptedRequests();

    HttpClientConfig getNilConfig();

    SiteStatus getSiteStatus();

    Registration getRegistration();
}
