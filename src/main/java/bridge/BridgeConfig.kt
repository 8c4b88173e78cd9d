package bridge

import constants.JsBridgeNames

/** The bridge's name in the page, shared by the message bus and its status provider. */
object BridgeConfig {
    const val interfaceName = JsBridgeNames.Names.interfaceName
}
