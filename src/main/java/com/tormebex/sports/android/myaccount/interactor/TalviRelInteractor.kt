/*
 * Serves the safer gambling screen's content from the account menu view config. The section layout
 * comes from a converter over the whole config. Three content sections are found by matching each
 * section's sectionId against a TalviRelSection value. Their components are converted into image
 * list items or navigable text; a failed Result is reported and then dropped. The config is read
 * once per method call, and each method returns a flow with one value or no value.
 */
package com.tormebex.sports.android.myaccount.interactor

import com.tormebex.common.util.Converter
import com.tormebex.myaccount.talvirel.presentationmodel.TalviRelSection
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState
import com.tormebex.myaccount.view.navigabletext.NavigableTextState
import com.tormebex.repo.ValueRepository
import com.tormebex.viewconfig.repository.DefaultingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import core.util.Result
import results.getOrNull
import reporting.reportFailure
import safergamblinginteractor.TalviRelContentInteractor
import viewconfig.Component
import viewconfig.ViewConfig
import myaccount.mapping.EnumListConverter
import myaccount.mapping.ImageListItemConverter
import myaccount.mapping.NavigableTextConverter

/**
 * The constructor takes concrete repository and converter types, and the fields below keep them as
 * generic ValueRepository and Converter interfaces.
 */
class TalviRelInteractor(
    accountMenuViewConfigRepository: DefaultingRepository<ViewConfig>,
    viewConfigToTalviRelLayoutConfigConverter: EnumListConverter<
            TalviRelSection>,
    componentToImageListItemStateConverter: ImageListItemConverter,
    componentToNavigableTextStateConverter: NavigableTextConverter
) : TalviRelContentInteractor {
    /**
     * These four fields only narrow the constructor arguments to the interface types that the
     * methods use.
     */
    private val accountMenuViewConfigRepository: ValueRepository<ViewConfig> = accountMenuViewConfigRepository
    private val viewConfigToTalviRelLayoutConfigConverter: Converter<ViewConfig, List<TalviRelSection>> =
        viewConfigToTalviRelLayoutConfigConverter
    private val componentToImageListItemStateConverter: Converter<Component, Result<ImageListItemState>> =
        componentToImageListItemStateConverter
    private val componentToNavigableTextStateConverter: Converter<Component, Result<NavigableTextState>> =
        componentToNavigableTextStateConverter

    /**
     * The layout is decided entirely by the converter from the whole config, so it can list
     * sections that the methods below do not look up.
     */
    override fun talviRelLayout(): Flow<List<TalviRelSection>> =
        flowOf(viewConfigToTalviRelLayoutConfigConverter.convert(accountMenuViewConfigRepository.get()))

    /**
     * If the section is missing or its components are null, the flow emits an empty list rather
     * than nothing. For example, with three components of which one fails to convert, two items
     * are emitted and the failure is reported once.
     */
    override fun navigationComponents(): Flow<List<ImageListItemState>> =
        flowOf(
            accountMenuViewConfigRepository.get().sections
                .find { it.sectionId == TalviRelSection.NAVIGATION_SAFER_GAMBLING_SECTION.value }
                ?.components
                ?.mapNotNull { component ->
                    componentToImageListItemStateConverter.convert(component)
                        .also { result -> reportFailure(result) }
                        .getOrNull()
                }
                .orEmpty()
        )

    /**
     * Only the first component's metadata title is used. If the section, its components, that
     * first component, its metadata or the title is null, the flow is empty, so collectors get no
     * emission rather than a blank string.
     */
    override fun preNavigationText(): Flow<String> =
            accountMenuViewConfigRepository.get().sections
                .find { it.sectionId == TalviRelSection.PRE_NAVIGATION_SAFER_GAMBLING_SECTION.value }
                ?.components?.firstOrNull()?.metadata?.title?.let { flowOf(it) } ?: emptyFlow()

    /**
     * As with preNavigationText, only the first component of the section is used, and a missing
     * section or component gives an empty flow.
     */
    override fun postNavigationAction(): Flow<NavigableTextState> =
        accountMenuViewConfigRepository.get().sections
            .find { it.sectionId == TalviRelSection.POST_NAVIGATION_SAFER_GAMBLING_SECTION.value }
            ?.components?.firstOrNull()?.let {
                // A failed conversion is reported and then yields an empty flow, so the screen
                // sees the same result as when the section is missing.
                componentToNavigableTextStateConverter.convert(it)
                    .also { result -> reportFailure(result) }
                    .getOrNull()?.let { componentState ->
                        flowOf(componentState)
                    }
            } ?: emptyFlow()
}
