package betting.tv

import app.floating.PlayerOverlayHost

/**
 * The live TV player's screen, as BettingTvPresenter drives it.
 */
interface BettingTvView : PlayerOverlayHost {
    fun showConnectionIssue()

    fun hideConnectionIssue()

    fun isConnectionIssueVisible(): Boolean

    /** Full width below the toolbar, pushing the content down. */
    fun applyFloatingLayout()

    /** A small draggable window in a corner. */
    fun switchToFloating()

    fun restoreFullscreen()

    fun showChannelSwitcher()

    fun onCloseClicked()
}
