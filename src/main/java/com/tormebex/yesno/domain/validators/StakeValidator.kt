package com.tormebex.yesno.domain.validators

/** The stake rule of the game: the least stake a bet takes. */
class StakeValidator(val minimumStake: Float)
