package base.app.yesno.ui.screens

import androidx.fragment.app.Fragment

/** The bet result screen: the betting server's answer to the stake placed. */
class BetResultFragment : Fragment()
