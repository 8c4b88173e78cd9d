package safergamblinginteractor

import com.tormebex.myaccount.talvirel.presentationmodel.TalviRelSection
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState
import com.tormebex.myaccount.view.navigabletext.NavigableTextState
import kotlinx.coroutines.flow.Flow

/**
 * What the safer gambling screen loads: its sections, the header text above the links, the links,
 * and the linked text below them.
 */
interface TalviRelContentInteractor {
    fun talviRelLayout(): Flow<List<TalviRelSection>>
    fun navigationComponents(): Flow<List<ImageListItemState>>
    fun preNavigationText(): Flow<String>
    fun postNavigationAction(): Flow<NavigableTextState>
}
