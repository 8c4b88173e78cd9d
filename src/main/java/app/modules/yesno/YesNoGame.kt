package app.modules.yesno

import app.modules.yesno.presentation.YesNoViewModel

/** The Yes/No game as its host activity holds it. */
interface YesNoGame

/** The activity that hosts the game and keeps its view model. */
interface GameViewModelOwner {
    val yesNoViewModel: YesNoViewModel
}
