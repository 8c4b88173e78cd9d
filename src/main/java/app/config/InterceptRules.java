/*
 * Declares a fixed, ordered table of URI interception rules. Each entry pairs an InterceptAction
 * with a UriDefinition built from any mix of scheme, host, path pattern and query parameters. The
 * table is built once, during class initialization, by Arrays.asList. That gives a fixed-size list
 * whose entries can be replaced with set but which cannot grow or shrink. Three static fields
 * declared above the list supply pieces it reuses, and four static helpers below it build the path
 * pattern and query maps that several rules share. Many URIs are named by more than one entry with
 * different actions, so a changed pattern must be checked against every other entry on the same
 * host.
 */
package app.config;

import app.config3.InterceptRule;
import app.config3.UriDefinition;

import com.tormebex.config.model.InterceptAction;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Intercept rules that map URI definitions to intercept actions.
 */
public final class InterceptRules
{
	/**
	 * Held as a builder rather than a finished rule, so other code can reach it; the list turns it
	 * into a rule with new InterceptRule(customHelpRule). Static fields initialize in textual
	 * order, so this field, helpRule and newsFilter must stay above the rules list. Moved below
	 * it, they would still be null when the list is built. The host uses the .* form that the
	 * catch-all EXTERNAL_APP entry at the end also uses, while path and query wildcards elsewhere
	 * are a bare *.
	 */
	public static final InterceptRule.Builder customHelpRule = InterceptRule.Builder.create()
		.withInterceptAction(InterceptAction.SHOW_WEB_ACTIVITY)
		.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
			.withScheme("https")
			.withHost("sportsbook-.*.custhelp.com")
			.withPath("*")));
	/**
	 * Also a public builder, wrapped into the list right after customHelpRule under the same
	 * SHOW_WEB_ACTIVITY action. The same host appears in two more entries: path promos* for
	 * SHOW_WEB_ACTIVITY and /live-tv for EXTERNAL. Those two set no scheme, and one writes its
	 * path with a leading slash while this one does not. All three entries should be reviewed
	 * together when this host or path changes.
	 */
	public static final InterceptRule.Builder helpRule = InterceptRule.Builder.create()
		.withInterceptAction(InterceptAction.SHOW_WEB_ACTIVITY)
		.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
			.withScheme("https")
			.withHost("www.sportsbook.example")
			.withPath("help")));
	/**
	 * Held as a bare UriDefinition rather than a rule, so other code can reference the news URI definition
	 * directly. The list uses it for the OPEN_NEWS rule. A separate EXTERNAL rule later in the
	 * list names the same host with path "*" but sets no scheme, so both must be kept in mind when
	 * this definition changes.
	 */
	public static final UriDefinition newsFilter = new UriDefinition(new UriDefinition.Builder()
		.withScheme("https")
		.withHost("news.sportsbook.example")
		.withPath("*"));

	/**
	 * All intercept rules.
	 */
	public static final List<InterceptRule> rules = Arrays.asList(
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.OPEN_LIVE_TV)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("whsbkh")
					.setQuery(Collections.singletonMap("action", "openBettingTV"))))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.OPEN_LIVE_TV)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("whsbkh")
					.setQuery(Collections.singletonMap("action", "openLocationWithBettingTV"))))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.OPEN_LIVE_TV)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("whsbkh")
					.setQuery(Collections.singletonMap("action", "openTV"))))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.OPEN_LIVE_TV)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("whsbkh")
					.setQuery(Collections.singletonMap("action", "openLocationWithTV"))))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.FULL_PAGE_NAVIGATION_IN_HOME)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("whsbkh")
					.setQuery(Collections.singletonMap("action", "openLocationAndBetslip"))))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.OPEN_PROMOTIONS)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("whsbkh")
					.setQuery(Collections.singletonMap("action", "openBasecampView"))))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.START_LOGIN_FLOW_WITH_NEXT_ACTION_WITHOUT_FULLSCREEN)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("whsbkh")
					.setQuery(Collections.singletonMap("action", "openURLWithLogin"))))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.AUTHENTICATION)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("whnw")
                    .setQuery(new HashMap<String, String>() {{
                        // Double-brace initialization: an anonymous HashMap subclass whose
                        // instance initializer fills the map. This one whnw rule therefore carries
                        // a query of two pairs, built fresh while the list is initialized.
                        put("result", "success");
                        // The USER_REGISTERED rule just below uses the same whnw scheme and the
                        // same result=success pair. Its map differs from this one only in the
                        // action value, Registration versus Authentication, so this value is what
                        // separates the two rules.
                        put("action", "Authentication");
                    }})
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.USER_REGISTERED)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("whnw")
                    .setQuery(new HashMap<String, String>() {{
                        // Same two-key shape as the Authentication map above, again a separate
                        // anonymous HashMap instance created inside the list initializer, so the
                        // two rules share no map.
                        put("result", "success");
                        // The only difference from the AUTHENTICATION rule's query. Giving both
                        // maps the same action value would leave two rules with identical scheme
                        // and query but different actions.
                        put("action", "Registration");
                    }})
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.START_LOGIN_FLOW)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("sports.sportsbook.example")
					.withPath("mob/*")
					.setQuery(loginCheckParams())
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.START_LOGIN_FLOW_IF_REQUIRED)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("sports.sportsbook.example")
					.withPath("mbt_sl/*")
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.START_LOGIN_FLOW_IF_REQUIRED)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("sports.sportsbook.example")
					.withPath("slp/*")
					.setQuery(loginCheckParams())
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.START_LOGIN_FLOW_IF_REQUIRED)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("sports.sportsbook.example")
					.withPath("native/auth")
					.setQuery(loginCheckParams())
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.LOG_OUT)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("auth.sportsbook.example")
					.withPath("cas/v2/logout")
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.SHOW_DEPOSIT)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("nw-deposit")
				)))
		,
		new InterceptRule(
			InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.SHOW_WITHDRAW)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("nw-withdraw")
			))),
		new InterceptRule(InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.SHOW_WEB_ACTIVITY)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withHost("offerclub.sportsbookbet.example")
					.withPath("*")
				))
		),
		new InterceptRule(InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.OPEN_PROMOTIONS)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("promotions.sportsbook.example")
					.withPath("*")
				))
		),
		new InterceptRule(InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.SUBSEQUENT_DEPOSIT)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("sports.sportsbook.example")
					.withPath("native/subsequentdeposit/success")
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.OPEN_NEWS)
				.withUriDefinition(newsFilter)),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.OPEN_PROMOTIONS)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("basecamp.sportsbook.example")
					.withPath("*")
				))
		),
		new InterceptRule(InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.OPEN_PROMOTIONS)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("sports.sportsbook.example")
					.withPath("apps/promotions")
				))
		),
		// Show web-activity in app
		new InterceptRule(customHelpRule),
		new InterceptRule(helpRule),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.SHOW_WEB_ACTIVITY)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withHost("sblink.example")
					.withPath("*")
				))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.SHOW_WEB_ACTIVITY)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("sportsbook.touch-line.com")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.SHOW_WEB_ACTIVITY)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("www.sportsbook.example")
				.withPath("promos*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.SHOW_WEB_ACTIVITY)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("s.sblink.example")
				.withPath("feedback-android")
			))
		),
		// External Links
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("www.sportsbook.example")
				.withPath("/live-tv")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("vegas.sportsbook.example")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("livecasino.sportsbook.example")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("macau.sportsbook.example")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("games.sportsbook.example")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("mobile.sportsbook.example")
				.withPath("/games*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("mobile.sportsbook.example")
				.withPath("/casino*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("casino.sportsbook.example")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("mobile.sportsbook.example")
				.withPath("/bingo*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("bingo.sportsbook.example")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("mobile.sportsbook.example")
				.withPath("/vegas*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("direct.ukash.com")
				.withPath("forexViewer/ExchangeRates.aspx")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("www.gamblingcommission.gov.uk")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("www.gibraltar.gov.gi")
				.withPath("remotegambling*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("www.ibas-uk.com")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("www.gambleaware.co.uk")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("www.gamcare.org.uk")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("www.gamblingtherapy.org")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("sportsbook.touch-line.com")
				.setQuery(Collections.singletonMap("lang", "0"))))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("passoker.sportsbook.example")
				.withPath("games/game/tokenlogin*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("careers.sportsbookgroup.example")
				.withPath("gi/*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("www.affutd.com")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("www.gamblersanonymous.org.uk")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("gbga.gi")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("news.sportsbook.example")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("static.sportsbook.example")
				.withPath("vredirect")
				.setQuery(trackingIds())
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("static.sportsbook.example")
				.withPath("vredirect")
				.setQuery(Collections.singletonMap("var10", "Native_external"))
			))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.EXTERNAL)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withHost("mobile.sportsbook.example")
					.withPath("casino*")
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.EXTERNAL)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withHost("mobile.sportsbook.example")
					.withPath("bingo*")
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.EXTERNAL)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withHost("mobet.sportsbook.example")
					.withPath("bet/*")
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.EXTERNAL)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withHost("mobet.sportsbook.example")
					.withPath("*")
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.EXTERNAL)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withHost("www.sportsbookgroup.example")
					.withPath("*")
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.EXTERNAL)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withHost("brightcove.vo.llnwd.net")
					.withPath("e1/uds/pd/57838044001/57838044001_1779166814001_17817-Roulette-004.mp4")
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.EXTERNAL)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withHost("brightcove.vo.llnwd.net")
					.withPath("e1/uds/pd/57838044001/57838044001_1779169766001_17817-Blackjack-010.mp4")
				))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("www.postepay.it")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("mailto")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("tel")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("secure.gamblingcommission.gov.uk")
				.withPath("*")
			))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.EXTERNAL)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withHost("www.whenthefunstops.co.uk")
					.withPath("*")
				))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("sports.sportsbook.example")
				.withPath("acc/*")
				.setQuery(historyParams())
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("sports.sportsbook.example")
				.withPath(virtualAppPattern("en-gb"))
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("sports.sportsbook.example")
				.withPath(virtualAppPattern("ja-jp"))
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("sports.sportsbook.example")
				.withPath(virtualAppPattern("el-gr"))
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("sports.sportsbook.example")
				.withPath(virtualAppPattern("de-de"))
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("sports.sportsbook.example")
				.withPath(virtualAppPattern("sv-se"))
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("sports.sportsbook.example")
				.withPath(virtualAppPattern("ru-ru"))
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.FULL_PAGE_NAVIGATION_IN_HOME)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withHost("sports.sportsbook.example")
				.withPath("betting*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.FETCH_BALANCE)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("sports.sportsbook.example")
				.withPath("/native/successfulBet")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.FETCH_BALANCE)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("sports.sportsbook.example")
				.withPath("/native/deposit/success")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
            .withInterceptAction(InterceptAction.FETCH_BALANCE)
            .withUriDefinition(new UriDefinition(new UriDefinition.Builder()
                .withScheme("https")
                .withHost("sports.sportsbook.example")
                .withPath("/native/cashout/success")
            ))
        ),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.CLOSE_WEB_ACTIVITY)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("sports.sportsbook.example")
				.withPath("mob/*")
				.setQuery(Collections.singletonMap("action", "GoAcct"))
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.CLOSE_WEB_ACTIVITY)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("whnw")
				.setQuery(Collections.singletonMap("action", "close"))
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.START_LOGIN_FLOW_WITH_NEXT_ACTION)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("nw-showlogin")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.EXTERNAL)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("www.gamstop.co.uk")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.START_LOGIN_FLOW_IF_REQUIRED)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("gaming.sportsbook.example")
				.withPath("launch/*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.GAME_LAUNCHER)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("launcher.sportsbook.example")
				.withPath("launch/*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.START_LOGIN_FLOW_IF_REQUIRED)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("casino.sportsbook.example")
				.withPath("launch/*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
            .withInterceptAction(InterceptAction.START_LOGIN_FLOW_IF_REQUIRED)
            .withUriDefinition(new UriDefinition(new UriDefinition.Builder()
                .withScheme("https")
				.withHost("mobile.sportsbook.example")
                .withPath("casino#!/action/launch/")
            ))
        ),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.START_LOGIN_FLOW_IF_REQUIRED)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("livedealer.sportsbook.example")
				.withPath("/mobile")
				.setQuery(Collections.singletonMap("game", "*"))
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.START_LOGIN_FLOW_IF_REQUIRED)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("scratchcards.sportsbook.example")
				.withPath("*")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.DO_NOTHING)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("gaming.sportsbook.example")
				.withPath("launch/vegas2/roulettemobile")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.DO_NOTHING)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("gaming.sportsbook.example")
				.withPath("launch/vegas2/SportsbookBlackjackMobile")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.DO_NOTHING)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("launcher.sportsbook.example")
				.withPath("launch/vegas2/roulettemobile")
			))
		),
		new InterceptRule(InterceptRule.Builder.create()
			.withInterceptAction(InterceptAction.DO_NOTHING)
			.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
				.withScheme("https")
				.withHost("launcher.sportsbook.example")
				.withPath("launch/vegas2/SportsbookBlackjackMobile")
			))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.SHOW_FULLSCREEN_WEB)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("gaming.sportsbook.example")
					.withPath("launch/*")
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.SHOW_FULLSCREEN_WEB)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("launcher.sportsbook.example")
					.withPath("launch/*")
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.SHOW_FULLSCREEN_WEB)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("scratchcards.sportsbook.example")
					.withPath("*")
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.SHOW_FULLSCREEN_WEB)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("mobilegaming.sportsbook.example")
					.withPath("/launch")
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.SHOW_FULLSCREEN_WEB)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("livedealer.sportsbook.example")
					.withPath("/mobile")
					.setQuery(Collections.singletonMap("game", "*"))
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.EXTERNAL)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost("sbbet.example")
					.withPath("*")
				))
		),
		new InterceptRule(
			InterceptRule.Builder.create()
				.withInterceptAction(InterceptAction.EXTERNAL_APP)
				.withUriDefinition(new UriDefinition(new UriDefinition.Builder()
					.withScheme("https")
					.withHost(".*") // Match any host
					.withPath("*")
					.setQuery(Collections.unmodifiableMap(new HashMap<String, String>() {{
						// A bare * as a query value is the same wildcard form used for the game
						// parameter on the livedealer entries, so client_id holds a pattern rather
						// than a fixed value. This map is wrapped with
						// Collections.unmodifiableMap, the only one in the class wrapped that way,
						// so its pairs cannot be changed through the definition's view of it.
						put("client_id", "*");
						// Unlike client_id, this value is a full fixed URL with no wildcard. The
						// entry's host is .* and its path is *, so apart from the https scheme and
						// the presence of client_id, this pair is what narrows this EXTERNAL_APP
						// rule down from any https URI.
						put("redirect_uri", "https://pay.truelayer.com/provider-return");
					}}))
				))
		)
	);


	/**
	 * Builds the path pattern shared by the six localized EXTERNAL rules for en-gb, ja-jp, el-gr,
	 * de-de, sv-se and ru-ru. It is static, so the list initializer can call it during class
	 * initialization even though it is declared after the list.
	 */
	public static String virtualAppPattern(String locale)
	{
		// Plain concatenation with no checks: for locale de-de the result is
		// betting/de-de/apps/virtual*, with the trailing * kept as the wildcard. A null locale
		// would give the literal text betting/null/apps/virtual*. Like the betting*
		// FULL_PAGE_NAVIGATION_IN_HOME entry on the same host, the result has no leading slash.
		// That betting* pattern also covers these paths textually, so both actions name the same
		// URIs.
		return "betting/" + locale + "/apps/virtual*";
	}

	public static HashMap<String, String> loginCheckParams()
	{
		// Each call creates a new anonymous HashMap subclass through double-brace initialization.
		// The three rules therefore hold separate map instances, and changing one rule's map
		// leaves the other two as they were.
		return new HashMap<String, String>()
		{{
			put("action", "DoLoginCheck");
			// Stored as the string 0, since every query map here is String to String. It is never
			// parsed as a number, so 0 and 00 would be different values.
			put("modal_reg", "0");
			// Third pair of the map. Any pair added or removed in this method changes the query of
			// all three rules that call it at once, not just one of them.
			put("target_page", "login");
		}};
	}

	/**
	 * Query for the first vredirect EXTERNAL rule on static.sportsbook.example. The next entry
	 * names the same scheme, host and path but uses the single pair var10=Native_external instead.
	 * The two entries differ only in their query maps, so editing either map changes how they are
	 * told apart.
	 */
	public static HashMap<String, String> trackingIds()
	{
		// Initial capacity 3 only sizes the table for the three puts below and does not limit the
		// contents. As in loginCheckParams, every call returns a new anonymous subclass instance,
		// so callers never share one map.
		return new HashMap<String, String>(3)
		{{
			// Fixed numeric identifiers stored as strings. They are carried into the rule's query
			// exactly as written, with no parsing or range check.
			put("pid", "139317592");
			// Second identifier of the set. All three values must stay in this one map because the
			// single rule that calls this method takes the whole map as its query.
			put("lpid", "1482940431");
			// Last of the three pairs, bringing the map to exactly the size given to the
			// constructor above.
			put("bid", "1482940432");
		}};
	}

	public static HashMap<String, String> historyParams()
	{
		// Sized for three entries although only one is put. The capacity only affects the initial
		// table size, not what the map holds or how it compares.
		return new HashMap<String, String>(3)
		{{
			put("action", "GoHistory");
		}};
	}
}
