/*
 * Wraps one of fourteen small actions as a Function0, chosen by kind and applied to a single
 * payload whose type depends on that kind. invoke casts the payload, runs the action and returns
 * its value or Unit. The actions cover saved-state and lifecycle setup, reading a ComponentName
 * extra, wrapping activities, packing a Version, enqueuing work, reading data or a theme flag, and
 * getting a view scope.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Parcelable;

import androidx.appfunctions.internal.SchemaAppFunctionInventory;
import androidx.core.content.IntentCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.window.core.Version;
import androidx.work.Worker;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.utils.EnqueueRunnable;

import com.lorsaza.gphone.base.widget.blCoordinatorLayout;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import com.google.android.material.resources.MaterialAttributes;

import java.math.BigInteger;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ScopeSpec implements Function0 {
    public final int kind;
    public final Object payload;

    public ScopeSpec(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SavedStateHandleSupport.getSavedStateHandlesVM((ViewModelStoreOwner) this.payload);
            case 1:
                final SavedStateRegistryOwner owner = (SavedStateRegistryOwner) this.payload;
                owner.getLifecycle().addObserver(new Recreator(owner));
                return Unit.INSTANCE;
            case 2:
                final SchemaAppFunctionInventory schemaAppFunctionInventory = (SchemaAppFunctionInventory) this.payload;
                return SchemaAppFunctionInventory.functionIdToMetadataMap(schemaAppFunctionInventory);
            case 3:
                // Kinds 3 and 4 return null when the intent has no ComponentName extra under that
                // key.
                return (ComponentName) (Parcelable) IntentCompat.getParcelableExtra(((TabbedPagerWnd) this.payload).getIntent(),
                        TabbedPagerWnd.EXTRA_COMPONENT_NAME, ComponentName.class);
            case 4:
                return (ComponentName) (Parcelable) IntentCompat.getParcelableExtra(((UsageAppExtras) this.payload).getIntent(),
                        UsageAppExtras.EXTRA_COMPONENT_NAME, ComponentName.class);
            case 5:
                final Fragment fragment = (Fragment) this.payload;
                // Kind 5 wraps the value returned by the fragment call, while kind 6 wraps the
                // window itself.
                return new androidx.lifecycle.ViewModelProvider(fragment.requireActivity());
            case 6:
                final UserTimeModeUsageLogWnd wnd = (UserTimeModeUsageLogWnd) this.payload;
                int defaultIndex = UserTimeModeUsageLogWnd.DEFAULT_INDEX;
                return new androidx.lifecycle.ViewModelProvider(wnd);
            case 7:
                final Version version = (Version) this.payload;
                // Packs the three fields into one number as first·2^64 + second·2^32 + third. For
                // example, 1, 2 and 3 give 18446744073709551616 + 8589934592 + 3 =
                // 18446744082299486211. When each field lies between 0 and 2^32-1, comparing the
                // results orders versions field by field.
                return BigInteger.valueOf(version.getMajor()).shiftLeft(32).or(BigInteger.valueOf(version.getMinor())).shiftLeft(32).or(BigInteger.valueOf(version.getPatch()));
            case 8:
                final WorkContinuationImpl workContinuationImpl = (WorkContinuationImpl) this.payload;
                // (WorkContinuationImpl class-init touch)
                EnqueueRunnable.enqueue(workContinuationImpl);
                return Unit.INSTANCE;
            case 9:
                return ((Worker) this.payload).doWork();
            case 10:
                return ((PrefsWidget) this.payload).getDataStore().getData();
            case 11:
                final Context context = (BaseWnd) this.payload;
                final int[] themeAttrs = MaterialThemeAttrs.VALUES;
                // Reads the isMaterial3Theme attribute from the context's theme, with false as the
                // fallback.
                return MaterialAttributes.resolveBoolean(context.getTheme(), R.attr.isMaterial3Theme, false);
            case 12:
                final blCoordinatorLayout layout = (blCoordinatorLayout) this.payload;
                int layoutFlag = blCoordinatorLayout.DEFAULT_FLAG;
                return ImageUtils.getViewScope(layout);
            // Kind 12, and every kind not listed, gets a view scope from ImageUtils: from the
            // layout itself or from the watcher's view.
            default:
                return ImageUtils.getViewScope(((ScrollLayoutWatcher) this.payload).view);
        }
    }
}
