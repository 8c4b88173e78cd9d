package obbezo

import webcomponents.WebComponent

/** Hears the sportsbook page's components start loading and become ready. */
interface WebComponentListener {
    fun onComponentLoad(webComponent: WebComponent)

    fun onComponentReady(webComponent: WebComponent)
}
