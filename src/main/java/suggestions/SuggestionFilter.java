/*
 * Android Filter for suggestions: performFiltering, which Filter runs on a worker thread, gets a
 * Cursor for the typed text through the owner, and publishResults hands a new Cursor back on the
 * UI thread. The owner is cast to i1_2 and CursorListAdapter, so it must be both.
 */
package suggestions;

import android.database.Cursor;
import android.widget.Filter;

import androidx.appcompat.widget.i1_2;

public final class SuggestionFilter extends Filter {
    public final FilterOwner adapter;

    /**
     * Declares no methods, and every use casts it to a concrete class.
     */
    public interface FilterOwner {

    }

    public SuggestionFilter(final FilterOwner adapter) {
        this.adapter = adapter;
    }

    @Override
    public final CharSequence convertResultToString(final Object obj) {
        final Cursor cursor = (Cursor) obj;
        return ((i1_2) adapter).d(cursor);
    }

    @Override
    public final FilterResults performFiltering(final CharSequence constraint) {
        final i1_2 searchAutoComplete = ((i1_2) adapter);
        String str;
        // A null constraint is queried as an empty string.
        if (constraint == null) {
            str = "";
        } else {
            searchAutoComplete.getClass();
            str = constraint.toString();
        }
        Cursor cursor = null;
        if (searchAutoComplete.k.getVisibility() != 0 || searchAutoComplete.k.getWindowVisibility() != 0) {
            // No query if the view is not visible.
        } else {
            try {
                cursor = searchAutoComplete.h(searchAutoComplete.l, str);
                if (cursor != null) {
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // Ignore failures while loading
            }
        }

        // A hidden view or a query call that threw leaves cursor null, giving count 0 and null
        // values.
        final FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(final CharSequence constraint, final FilterResults results) {
        final Cursor c = ((CursorListAdapter) adapter).cursor;
        // A null result keeps the current cursor, and the same cursor is not handed back to
        // itself.
        if (results.values != null && results.values != c) {
            ((i1_2) adapter).c((Cursor) results.values);
        }
    }
}
