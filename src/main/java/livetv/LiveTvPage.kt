package livetv

/**
 * A screen that hosts the live TV player. LiveTvDeepLinkHandler adds and removes the player
 * fragment on it; the screen's own members come from its other interfaces.
 */
interface LiveTvPage
