/*
 * Actions a simple alert dialog can report, Confirm or Dismiss. Each is a field-less singleton
 * reached through INSTANCE, so handlers branch on its type.
 */
package com.tormebex.myaccount.view.simplealertdialog;

import org.jetbrains.annotations.NotNull;

public interface SimpleAlertDialogAction {
    final class Confirm implements SimpleAlertDialogAction {
        @NotNull
        public static final Confirm INSTANCE = new Confirm();
    }

    final class Dismiss implements SimpleAlertDialogAction {
        @NotNull
        public static final Dismiss INSTANCE = new Dismiss();
    }
}
