/*
 * Dialog click listener that dismisses the dialog whichever button index was clicked.
 */
package app.links;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
