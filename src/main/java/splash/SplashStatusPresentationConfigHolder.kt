package splash

/**
 * The service-down screen's settings, set by SiteStatusModuleConfigurator.
 */
object SplashStatusPresentationConfigHolder {
    var config: SplashStatusPresentationConfiguration = SplashStatusPresentationConfiguration()
}
