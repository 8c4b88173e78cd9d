/*
 * Sorts DefaultEvent objects by ascending sortOrder through compareValues, which ranks null before
 * any value; any other element type fails the cast.
 */
package com.lorrovia.sdk.ixrarex.db.campaign.defaultevent;

import events.DefaultEvent;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EventOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((DefaultEvent) t).sortOrder, ((DefaultEvent) t2).sortOrder);
    }
}
