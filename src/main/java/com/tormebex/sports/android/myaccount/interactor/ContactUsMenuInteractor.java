/*
 * Gives the Contact Us menu as fixed content: getFlow builds a one-item list holding a labelled
 * entry whose action opens a set web page. It returns a flow that emits that list once and then
 * completes.
 */
package com.tormebex.sports.android.myaccount.interactor;

import app.arch.FlowSource;
import app.myaccount.NavigableContentState;
import navigation2.NavigableAction;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.jetbrains.annotations.NotNull;

public final class ContactUsMenuInteractor implements FlowSource {

   @Override // app.arch.FlowSource
   @NotNull
   public final Flow getFlow() {
      List listOf = CollectionsKt.listOf(new NavigableContentState("Contact Us/Help", new NavigableAction.UrlAction("https://www.sportsbook.example/app/ask", null, false, false)));
      return FlowKt.flowOf(listOf);
   }
}
