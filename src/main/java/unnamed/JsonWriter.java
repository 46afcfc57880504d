/*
 * Serves several unrelated roles picked by kind, with value holding the object each role works on
 * and pos its counter, cursor or column. Kinds 2 and 3 build text: appendString and ensureCapacity
 * grow a char array up to pos, toString reads it, releaseBuffer returns it to CharBufferPool, and
 * appendField writes folded parameters into a StringBuffer. Kind 7 flattens a menu, while
 * onPackageStats and onSuccess act as callbacks whose inputs come from value and pos. (Its copy of
 * the billing library's private BillingClientTesting override-service lambda, kinds 8 and up as the
 * library's zzr, could not compile outside the library and is not kept; the library runs its own.)
 */
package unnamed;

import android.content.pm.PackageStats;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentActivity;

import unnamed.BillingInternals.zzas;
import unnamed.BillingInternals.zzau;
import unnamed.BillingInternals.zzaw;
import unnamed.BillingInternals.zzay;
import unnamed.BillingInternals.zzc;
import unnamed.BillingInternals.zzjd;
import unnamed.BillingInternals.zzp;
import com.google.android.gms.internal.play_billing.zzr;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import android.os.IInterface;
import android.os.Parcel;

public final class JsonWriter implements PackageSizeObserver, OnSuccessListener {
    public final int kind;
    /**
     * Its meaning depends on kind: buffer write position, appendField column, flattened item
     * count or callbacks seen.
     */
    public int pos;
    public Object value;

    public JsonWriter(int label) {
        kind = label;
    }

    /**
     * Lists each top-level item followed by its submenu's items, walking one level only: three
     * items whose second has a two-item submenu give item0, item1, sub0, sub1, item2 and pos 5. A
     * null menu yields an empty array and pos 0.
     */
    public JsonWriter(MenuBuilder menuBuilder) {
        MenuItem[] result;
        kind = 7;
        if (menuBuilder == null) {
            result = new MenuItem[0];
            pos = 0;
        } else {
            ArrayList<MenuItem> menuItemList = new ArrayList<>();
            int menuItemCount = menuBuilder.size();
            int menuItemNum = 0;
            for (int i = 0; i < menuItemCount; ++i) {
                MenuItem menuItem = menuBuilder.getItem(i);
                menuItemList.add(menuItem);
                ++menuItemNum;

                Menu subMenu = menuItem.getSubMenu();
                if (subMenu != null) {
                    int subMenuItemCount = subMenu.size();
                    for (int n = 0; n < subMenuItemCount; ++n) {
                        MenuItem item = subMenu.getItem(n);
                        menuItemList.add(item);
                        ++menuItemNum;
                    }
                }
            }
            MenuItem[] menuItemArray = new MenuItem[0];
            result = menuItemList.toArray(menuItemArray);
            pos = menuItemNum;
        }

        this.value = result;
    }

    public JsonWriter(Object value, int pos, int label) {
        this.kind = label;
        this.value = value;
        this.pos = pos;
    }

    public JsonWriter(int label, Serializable value, int pos) {
        this.kind = pos;
        this.pos = label;
        this.value = value;
    }

    public JsonWriter(int pos, Object value) {
        this.kind = pos;
        this.value = value;
    }

    @Override
    public void onSuccess(Object result) {
        AppUpdateInfo info = (AppUpdateInfo) result;
        FragmentActivity activity = ((WeakReference<FragmentActivity>) value).get();
        if (activity == null) {
            BaseApplication app = BaseApplication.instance;
            Diagnostics2.logEvent(CoroutineUtils.getAppContext(), "onResume(): abort due to act is null");
            return;
        }
        int availability = info != null ? info.installStatus() : 0;
        int maxNeverWindow = pos;
        AppUpdateViewModel viewModel = AppUpdateViewModel.getInstance(activity);
        int updateType = viewModel.updateType;

        // With updateType 2 the flow restarts only when the stored info's update availability is 3
        // (developer-triggered update in progress); with 1 the downloaded notice shows only when
        // this info's install status is 11 (downloaded); a null info counts as 0.
        if (updateType == 2) {
            AppUpdateInfo appUpdateInfo = viewModel.appUpdateInfo;
            int downloadStatus = appUpdateInfo != null ? appUpdateInfo.updateAvailability() : 0;
            if (downloadStatus == 3) {
                viewModel.startUpdateFlow(activity, maxNeverWindow);
            }
        } else if (updateType == 1 && availability == 11) {
            AppUpdateNotifier.showUpdateDownloaded(activity);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 3:
                return ((StringBuffer) value).toString();
            case 2:
                return new String((char[]) value, 0, pos);
            default:
                return super.toString();
        }
    }

    /**
     * Grows the array when its length is at most targetSize + additional, to double targetSize or
     * that sum, whichever is larger: length 15 with 10 and 5 becomes max(20, 15) = 20.
     */
    public void ensureCapacity(int targetSize, int additional) {
        int minCapacity = targetSize + additional;
        char[] original = (char[]) value;
        if (original.length <= minCapacity) {
            int doubled = targetSize * 2;
            value = Arrays.copyOf(original, minCapacity < doubled ? doubled : minCapacity);
        }
    }

    /**
     * An empty string returns before any growth; otherwise the chars are copied at pos and pos
     * advances past them.
     */
    public void appendString(String s) {
        int len = s.length();
        if (len == 0) return;
        ensureCapacity(pos, len);
        final char[] original = (char[]) value;
        s.getChars(0, s.length(), original, pos);
        pos += len;
    }

    @Override
    public void reset(int param) {
        pos = 0;
    }

    @Override
    public void onPackageStats(PackageStats sizeStats, boolean boxed) {
        PackageSizeCalculator calculator = (PackageSizeCalculator) value;
        int index = ++pos;
        String packageName = sizeStats.packageName;
        long codeSize;
        long dataSize;
        long cacheSize;
        long externalCodeSize;
        long externalDataSize;
        int totalCount;
        long externalCacheSize;
        if (boxed) {
            codeSize = sizeStats.codeSize;
            dataSize = sizeStats.dataSize;
            cacheSize = sizeStats.cacheSize;
            // OBB bytes join external code and media bytes join external data, so six totals are
            // passed.
            externalCodeSize = sizeStats.externalCodeSize + sizeStats.externalObbSize;
            externalDataSize = sizeStats.externalDataSize + sizeStats.externalMediaSize;
            externalCacheSize = sizeStats.externalCacheSize;
            totalCount = calculator.appCount;
        } else {
            // An unmeasured package is reported with every size set to -1.
            totalCount = calculator.appCount;
            externalDataSize = -1L;
            externalCacheSize = -1L;
            codeSize = -1L;
            dataSize = -1L;
            cacheSize = -1L;
            externalCodeSize = -1L;
        }

        calculator.onSizeComputed(packageName, boxed, index, totalCount, codeSize, dataSize,
                cacheSize, externalCodeSize, externalDataSize, externalCacheSize);
    }

    /**
     * The array is pooled only if the pool's total char count stays under
     * JsonPoolConfig.POOL_SIZE, otherwise dropped; count and store are shared, so both change
     * under the pool's lock.
     */
    public void releaseBuffer() {
        final CharBufferPool pool = CharBufferPool.INSTANCE;
        final char[] arr = (char[]) value;
        synchronized (pool) {
            final int count = pool.count;
            if (arr.length + count < JsonPoolConfig.POOL_SIZE) {
                pool.count = count + arr.length;
                pool.store.addLast(arr);
            }
        }
    }

    @Override
    public void onUpdate(int state, int progress) {

    }

    public boolean hasMore() {
        return pos < ((ArrayList) value).size();
    }

    // (the library's zzr lambda body)
    public String 驤(zzp callback) {
        switch (kind) {
            case 8: {
                ReconnectingClient client = (ReconnectingClient) value;
                int attempt = pos;
                AdAndBillingCallbacks listener = new AdAndBillingCallbacks(client, callback);
                client.reconnect(listener, attempt);
                return "reconnectIfNeeded";
            }
            default: {
                TestingBillingClient billingClient = (TestingBillingClient) value;
                // Types 2 to 6 map to named flows; any other number falls back to
                // QUERY_PRODUCT_DETAILS_ASYNC.
                int requestType = pos;

                try {
                    if (billingClient.billingOverrideService == null) throw null;

                    zzay billingOverrideService = billingClient.billingOverrideService;
                    String packageName = billingClient.context.getPackageName();
                    String billingFlow;
                    if (requestType == 2) {
                        billingFlow = "LAUNCH_BILLING_FLOW";
                    } else if (requestType == 3) {
                        billingFlow = "ACKNOWLEDGE_PURCHASE";
                    } else if (requestType == 4) {
                        billingFlow = "CONSUME_ASYNC";
                    } else if (requestType == 5) {
                        billingFlow = "IS_FEATURE_SUPPORTED";
                    } else if (requestType == 6) {
                        billingFlow = "START_CONNECTION";
                    } else {
                        billingFlow = "QUERY_PRODUCT_DETAILS_ASYNC";
                    }

                    IInterface remote = new BillingOverrideCallbackStub(callback);
                    zzas service = (zzaw) billingOverrideService;
                    Parcel parcel = service.イ();
                    parcel.writeString(packageName);
                    parcel.writeString(billingFlow);
                    final int writeMarker = zzau.欞;
                    parcel.writeStrongBinder(remote.asBinder());

                    try {
                        // Code 1 with IBinder.FLAG_ONEWAY and no reply parcel, so the call does
                        // not wait; finally recycles the parcel even if transact throws.
                        service.靋.transact(1, parcel, null, 1);
                    } finally {
                        parcel.recycle();
                    }

                } catch (Exception e) {
                    zzjd reason = zzjd.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION;
                    billingClient.logError(28, BillingResponseCode.errorCode, reason);
                    zzc.ゲ("BillingClientTesting");
                    callback.欞(0);
                }

                return "billingOverrideService.getBillingOverride";
            }
        }
    }

    /**
     * Writes "; key=value" and folds to a new tab-indented line when the parameter would pass
     * column 76: at pos 70 with "name" and "a.txt" the separator gives 72, 72 + 10 exceeds 76, so
     * pos becomes 8 and ends at 18.
     */
    public void appendField(String key, String value) {
        String separator = "; ";
        StringBuffer os = (StringBuffer) this.value;
        os.append(separator);
        pos += separator.length();

        final String lineSep = "\r\n";
        final String lineStart = "\t";
        final int MAX_LINE_WIDTH = 76;

        int keyLen = key.length();
        int parameterLen = keyLen + value.length() + 1;

        if (pos + parameterLen > MAX_LINE_WIDTH) {
            os.append(lineSep);
            os.append(lineStart);
            // the leading tab counts as 8 columns
            pos = 8;
        }
        os.append(key);
        os.append('=');
        pos += keyLen + 1;

        parameterLen = pos + value.length();
        // An overlong value is encoded from the current column; pos then counts only the chars
        // after the encoded text's last line break.
        if (parameterLen > MAX_LINE_WIDTH) {
            String b = javax.mail.internet.MimeUtility.fold(pos, value);
            os.append(b);
            int i = b.lastIndexOf('\n');
            if (i >= 0) {
                pos = b.length() - i - 1;
            } else {
                pos += b.length();
            }
        } else {
            os.append(value);
            pos += value.length();
        }
    }
}
