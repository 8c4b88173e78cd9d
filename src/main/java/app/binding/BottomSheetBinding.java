/*
 * One type serves two roles. inflate() builds a view binding for the bottom-sheet layout, while
 * the second constructor fills the same four Object fields with update-check collaborators used by
 * isConfigPresent and isUpdateDue. Each method casts the fields to the types that one constructor
 * supplies, so which methods work depends on how the object was built; getRoot expects the view
 * form.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.tormebex.config.model.AppConfig2;
import com.tormebex.repo.ValueRepository;
import com.tormebex.repo.FallbackRepository;
import com.tormebex.sports.android.R;

import prefs.UpdateCheckPreferences;

import timestamp.CurrentTimestampProvider;
import timestamp.TimestampSource;

import updates.UpdateStatusProvider;

import views.ViewFinder;

public final class BottomSheetBinding implements ViewBinding {
    public final Object root;
    public final Object bottomSheet;
    public final Object sheetContainer;
    public final Object stickyContainer;

    public BottomSheetBinding(RelativeLayout root, FrameLayout bottomSheet, RelativeLayout sheetContainer, FrameLayout stickyContainer) {
        this.root = root;
        this.bottomSheet = bottomSheet;
        this.sheetContainer = sheetContainer;
        this.stickyContainer = stickyContainer;
    }

    public BottomSheetBinding(FallbackRepository root, UpdateCheckPreferences sheetContainer, CurrentTimestampProvider bottomSheet, UpdateStatusProvider stickyContainer) {
        this.root = root;
        this.sheetContainer = sheetContainer;
        this.bottomSheet = bottomSheet;
        this.stickyContainer = stickyContainer;
    }

    public static BottomSheetBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and attachToRoot false, so the caller has to
        // attach the returned root itself.
        View view = layoutInflater.inflate(R.layout.st_bottom_sheet, null, false);
        // i always holds the id currently being looked up, so the exception below names the first
        // child that was missing.
        int i = R.id.bottomSheet;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, R.id.bottomSheet);
        if (frameLayout != null) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i = R.id.sheetContainer;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewFinder.findChildViewById(view, R.id.sheetContainer);
            if (coordinatorLayout != null) {
                i = R.id.stickyContainer;
                FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findChildViewById(view, R.id.stickyContainer);
                if (frameLayout2 != null) {
                    return new BottomSheetBinding(relativeLayout, frameLayout, relativeLayout, frameLayout2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final boolean isConfigPresent() {
        // Returns true only when both the config's required version and the latest version are
        // non-null.
        return ((AppConfig2) ((ValueRepository) this.root).get()).getSmartUpdate().getRequiredVersion() != null && ((UpdateStatusProvider) this.stickyContainer).source.getUpdateConfig().getLatest().getVersion() != null;
    }

    public final boolean isUpdateDue() {
        boolean z = false;
        AppConfig2 appConfig = (AppConfig2) ((ValueRepository) this.root).get();
        // Without both versions, the result is simply whether a latest version exists, and the
        // interval check is skipped.
        if (!isConfigPresent()) {
            return ((UpdateStatusProvider) this.stickyContainer).source.getUpdateConfig().getLatest().getVersion() != null;
        }
        long lastCheckTime = ((UpdateCheckPreferences) this.sheetContainer).store.getLong("lastUpdateScreenCheckTime");
        long h = appConfig.getApplicationSettings().getUpdateScreenInterval();
        long b = ((TimestampSource) this.bottomSheet).currentTimestamp();
        // The comparison is strictly greater. With lastCheckTime 1000 and interval 500, a
        // timestamp of 1600 gives 600 and returns true, while 1500 gives exactly 500 and returns
        // false.
        if (b - lastCheckTime > h) {
            z = true;
        }
        return z;
    }

    @Override
    public final View getRoot() {
        return (RelativeLayout) this.root;
    }
}
