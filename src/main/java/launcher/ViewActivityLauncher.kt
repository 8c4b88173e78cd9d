package launcher

import app.dispatch.ActivityLauncher

/**
 * Views the uri with whichever activity handles it (the app's own deep-link screen for its
 * native uris).
 */
class ViewActivityLauncher : ActivityLauncher()
