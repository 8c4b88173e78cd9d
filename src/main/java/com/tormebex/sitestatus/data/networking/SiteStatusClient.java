/*
 * Suspending fetch that takes a SiteStatusRequestSource and resumes its continuation with a
 * SiteStatus; it returns either that value or a suspension marker.
 */
package com.tormebex.sitestatus.data.networking;

import com.tormebex.sitestatus.data.analytics.SiteStatusRequestSource;
import com.tormebex.sitestatus.data.model.SiteStatus;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SiteStatusClient {
    @Nullable
    Object fetchSiteStatus(@NotNull SiteStatusRequestSource siteStatusRequestSource, @NotNull Continuation<? super SiteStatus> continuation);
}
