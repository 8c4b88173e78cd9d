/*
 * Supplies the odds-format choices as flows. getDefaultFormat emits one radio-button state, and
 * getAllFormats emits a list of three. Each flow emits once and then completes, and each call
 * builds new state objects.
 */
package com.tormebex.sports.android.myaccount.interactor;

import app.events3.ActionEvent;
import radio.RadioButtonState;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.jetbrains.annotations.NotNull;

public final class OddsFormatInteractor implements ActionEvent {

   @Override // app.events3.ActionEvent
   @NotNull
   public final Flow getDefaultFormat() {
      // Uses the same id and label as the first entry that getAllFormats emits.
      return FlowKt.flowOf(new RadioButtonState("fraction", "Fraction", true));
   }

   @Override // app.events3.ActionEvent
   @NotNull
   public final Flow getAllFormats() {
      List listOf = CollectionsKt.listOf((Object[]) new RadioButtonState[]{new RadioButtonState("fraction", "Fraction", true), new RadioButtonState("decimal", "Decimal", true), new RadioButtonState("american", "American", true)});
      return FlowKt.flowOf(listOf);
   }
}
