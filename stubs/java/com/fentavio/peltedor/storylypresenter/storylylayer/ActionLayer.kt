package com.fentavio.peltedor.storylypresenter.storylylayer

/**
 * Stand-in for the stories SDK's action layer (a story's button layer), which the SDK makes and
 * hands to the app's shared click listener and runnable: only the members the app calls.
 */
class ActionLayer(
    val peltedorLayerItem: Any,
    val onUserActionClick: (Any) -> Unit,
    val onLayerLoadFail: () -> Unit
)
