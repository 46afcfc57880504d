/*
 * Multi-role holder: the byte `type` set by each constructor decides what `payload` and
 * `secondary` hold, and each method casts those two fields to the types its own role needs, so
 * calling a method on an instance built for another role can fail with a ClassCastException. Roles
 * here include a keyed list of PermissionType requirements, a phenotype file-path supplier, task
 * and listener callbacks, a BottomSheetBehavior insets handler, a GServices reader gated on user
 * unlock, a billing-params builder, two-way enum maps, a string-resource lookup and a saved-state
 * accessor. Only the constructors assign `type`.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Binder;
import android.os.SystemClock;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import java.util.Set;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.SavedStateHandle;
import kotlin.reflect.KProperty;
import androidx.compose.runtime.MutableState;
import androidx.core.view.WindowInsetsCompat;

public final class BillingCallbackWrapper implements com.google.common.base.Supplier, PurchaseListener, ClientAccessor, ErrorCallback, CompletionCallback, GenAiErrorCallback, androidx.core.view.OnApplyWindowInsetsListener, ConsentListener {
    public static BillingCallbackWrapper sInstance;
    /**
     * Role tag. get() branches on it: 23 resolves a bound argument, and any other value builds a
     * file path. The constructors set it to 3, 5, 7, 9, 12, 18 or 21, or to a byte the caller
     * supplies.
     */
    public byte type;
    public Object payload;
    public Object secondary;

    /**
     * Indexes the requirement list by PermissionType.getKey() in list order, sizing the map from
     * CapacityHelper but never below 16. A repeated key keeps its first position in the
     * LinkedHashMap but maps to the later element. The list itself stays in payload for
     * allRequirementsMet and findUnmetRequirement.
     */
    public BillingCallbackWrapper(List list) {
        this.type = (byte) 18;
        this.payload = list;
        Iterable iterable = (Iterable) list;
        int capacity = kotlin.collections.MapsKt.mapCapacity(ArrayUtils.transformSize(iterable, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        Map map = new LinkedHashMap(capacity);
        for (Object item : iterable) {
            Object permission;
            Object key = permission = item;
            map.put(((PermissionType) permission).getKey(), key);
        }
        this.secondary = map;
    }

    /**
     * Evaluates one requirement by its kind. Kind 0 passes when DeviceStateChecker.isLocked is
     * false, 1 on ServiceChecker, 2 on notifications, 3 on a stored "agree" flag and 4 on
     * DeviceStateChecker.isAvailable; every other kind uses usage-stats access. A failing check
     * still counts as met when the set contains the requirement's key.
     */
    public static boolean isRequirementMet(PermissionType permission, Context context, Set set) {
        boolean met;
        switch (permission.kind) {
            case 0:
                met = !DbStatus.needsSync(context);
                break;
            case 1:
                met = PowerUtils.isIgnoringBatteryOptimizations(context);
                break;
            case 2:
                // Unless DeviceChecks.isTiramisuOrLater is true, notification state is not
                // consulted and the requirement counts as met.
                met = !DeviceFeatures2.isTiramisuOrLater() ? true : PermissionChecker.areNotificationsEnabled(context);
                break;
            case 3:
                int i = ConfirmDialogFragment2.REQUEST_NONE;
                // Reads the boolean "agree" from the "allow_query_all_pkgs_perm" settings,
                // defaulting to false when it was never stored.
                met = MultiProcessPreferencesManager.getPreferences(context, "allow_query_all_pkgs_perm").getBoolean("agree", false);
                break;
            case 4:
                met = DbStatus.isActivityDbReady(context);
                break;
            default:
                met = UsageAccessHelper.hasUsageStatsPermission(context);
                break;
        }
        return met || set.contains(permission.getKey());
    }

    /**
     * Combines the long arrays of target with those of holder in four mergeLongArrays calls.
     * First: target values with holder values and holder.secondary. Second: target secondary
     * values with holder secondary and tertiary values. Third: target tertiary values with holder
     * tertiary values and holder.secondary. Fourth: target's own long[] with holder values and
     * holder secondary values. Several holder arrays appear in two calls each.
     */
    public static void mergeBuffers(BillingCallbackWrapper target, TaggedHolder3 holder) {
        AdRequest first = (AdRequest) target.payload;
        long[] ls = first.values;
        AdRequest second = (AdRequest) holder.primary;
        long[] ls1 = second.values;
        long[] ls2 = (long[]) holder.secondary;
        ListItemComposable.mergeLongArrays(ls, ls1, ls2);
        long[] ls3 = first.secondaryValues;
        long[] ls4 = second.secondaryValues;
        long[] ls5 = second.tertiaryValues;
        ListItemComposable.mergeLongArrays(ls3, ls4, ls5);
        ListItemComposable.mergeLongArrays(first.tertiaryValues, ls5, ls2);
        ListItemComposable.mergeLongArrays((long[]) target.secondary, second.values, ls4);
    }

    /**
     * Makes a TaggedHolder3 tagged 6 whose primary and secondary are two new, separate HashMaps.
     */
    public static TaggedHolder3 newBuffer() {
        TaggedHolder3 holder = new TaggedHolder3((byte) 6, false);
        holder.primary = new HashMap();
        holder.secondary = new HashMap();
        return holder;
    }

    /**
     * Counts complete blocks of `size` among n items. For a size of 1 or more, run resets each
     * time it reaches size, so the result is n divided by size rounded down. For n=5 and size=2,
     * blocks are counted after items 2 and 4 and the result is 2; the fifth item is not counted.
     * The else branch and the final check only fire when size is 0 or negative: then every item
     * counts and one more is added, giving n+1.
     */
    public static int countBlocks(int n, int size) {
        int run = 0;
        int blocks = 0;
        for (int i = 0; i < n; i++) {
            run++;
            if (run == size) {
                blocks++;
                run = 0;
            } else if (run > size) {
                blocks++;
                run = 1;
            }
        }
        if (run + 1 > size) {
            blocks++;
        }
        return blocks;
    }

    /**
     * Type 23 passes the binding's value through the state's resolver (Suppliers.compose: function(supplier())). Any other type returns
     * the path <filesDir>/phenotype/shared/<name>.pb, for example /f/phenotype/shared/x.pb for
     * filesDir /f and name x. It returns null when no files directory can be obtained.
     */
    @Override
    public Object get() {
        switch (this.type) {
            case 23:
                kotlin.jvm.functions.Function1 state = (kotlin.jvm.functions.Function1) this.payload;
                kotlin.jvm.functions.Function0 binding = (kotlin.jvm.functions.Function0) this.secondary;
                return state.invoke(binding.invoke());
            default:
                Context context = ((ContextHolder) this.payload).context;
                // (R8 read GMS phenotype's static config flag here: class init only.)
                File filesDir = context.getFilesDir();
                // getFilesDir is tried a second time after a 100 ms sleep. If both calls return
                // null, the error is logged and no path is returned.
                if (filesDir == null) {
                    SystemClock.sleep(100L);
                    filesDir = context.getFilesDir();
                    if (filesDir == null) {
                        ContinuationHelper.logError("getFilesDir returned null twice.");
                        return null;
                    }
                }
                String dirPath = String.valueOf(filesDir);
                String separator = File.separator;
                int length = dirPath.length();
                int length1 = String.valueOf(separator).length();
                int length2 = String.valueOf(separator).length();
                int length3 = String.valueOf(separator).length();
                String name = (String) this.secondary;
                // The 9 and 6 are the lengths of "phenotype" and "shared", and the extra 3 covers
                // ".pb", so the builder is sized for the whole path up front.
                int totalLength = length + length1 + 9 + length2 + 6 + length3 + String.valueOf(name).length();
                StringBuilder builder = new StringBuilder(totalLength + 3);
                StringUtils3.appendParts(builder, dirPath, separator, "phenotype", separator);
                StringUtils3.appendParts(builder, "shared", separator, "", name);
                return builder.append(".pb").toString();
        }
    }

    /**
     * Removes entry from owner.pending once the task finishes. It holds owner.lock so the removal
     * is serialized with other code that synchronizes on the same lock.
     */
    @Override
    public void onComplete(Task task) {
        TaskOwner owner = (TaskOwner) this.payload;
        com.google.android.gms.tasks.TaskCompletionSource entry = (com.google.android.gms.tasks.TaskCompletionSource) this.secondary;
        synchronized (owner.lock) {
            owner.pending.remove(entry);
        }
    }

    @Override
    public ClientCallback getClient() {
        return (ClientCallback) this.payload;
    }

    /**
     * This role never accepts a new client; the client given at construction is the only one.
     */
    @Override
    public void setClient(ClientCallback client) {
        throw new IllegalStateException();
    }

    /**
     * Forwards the failure to the handler's listener with the status handle's id, or -1 when there
     * is no handle. Exception code 28 is reported as 9 and every other code is passed unchanged.
     * secondary goes along as the event's extra data.
     */
    /**
     * ErrorCallback role: failures reach this class only from the GenAI service, so they go on to
     * onError(GenAiException) below.
     */
    @Override
    public void onError(Throwable th) {
        onError((GenAiException) th);
    }

    @Override
    public void onError(GenAiException exception) {
        ModelHandler handler = (ModelHandler) this.payload;
        Object extra = this.secondary;
        StatusHandle statusHandle = handler.handle;
        int id = statusHandle != null ? statusHandle.id : -1;
        StatusListener listener = handler.listener;
        int code = exception.code;
        listener.dispatchEvent(id, code == 28 ? 9 : code, extra);
    }

    /**
     * Serializes value with a DataEncoder over stream, built from payload (a class-to-encoder map)
     * and secondary. An encoder registered for TextRun.class is required; without one a
     * EncodingFailedException is thrown.
     */
    public void encodeValue(TextRun value, ByteArrayOutputStream stream) throws IOException {
        HashMap map;
        com.google.firebase.encoders.ObjectEncoderContext encoder = com.google.firebase.encoders.proto.ProtoEncoderAccess.newContext(stream, map = (HashMap) this.payload, (HashMap) this.secondary);
        com.google.firebase.encoders.ObjectEncoder objectEncoder = (com.google.firebase.encoders.ObjectEncoder) map.get(TextRun.class);
        if (objectEncoder == null) {
            throw new EncodingFailedException("No encoder for " + String.valueOf(TextRun.class));
        }
        objectEncoder.encode(value, encoder);
    }

    /**
     * Applies window insets to a bottom-sheet view. The session's kind, count and index serve as
     * base start, end and bottom padding, and system-bar insets are added to them only on sides
     * whose BottomSheetBehavior padding flag is set. Sides without the flag keep the view's
     * current padding. The top inset is always recorded in behavior.insetTop.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsCompat) {
        SheetInsetsState holder = (SheetInsetsState) this.payload;
        com.google.android.material.internal.ViewUtils.RelativePadding session = (com.google.android.material.internal.ViewUtils.RelativePadding) this.secondary;
        int startInset = session.start;
        int endInset = session.end;
        int bottomInset = session.bottom;
        // WindowInsetsCompat's private impl: the insets are read through its public getInsets below
        androidx.core.graphics.Insets systemBars = insetsCompat.getInsets(519);
        androidx.core.graphics.Insets ime = insetsCompat.getInsets(32);
        BottomSheetBehavior behavior = holder.owner;
        int top = systemBars.top;
        int right = systemBars.right;
        int left = systemBars.left;
        com.google.android.material.bottomsheet.BottomSheetAccess.setInt(behavior, "insetTop", top);
        int layoutDirection = view.getLayoutDirection();
        boolean rtl = layoutDirection == 1;
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean padBottom = com.google.android.material.bottomsheet.BottomSheetAccess.getFlag(behavior, "paddingBottomSystemWindowInsets");
        if (padBottom) {
            com.google.android.material.bottomsheet.BottomSheetAccess.setInt(behavior, "insetBottom", insetsCompat.getSystemWindowInsetBottom());
            paddingBottom = bottomInset + com.google.android.material.bottomsheet.BottomSheetAccess.getInt(behavior, "insetBottom");
        }
        if (com.google.android.material.bottomsheet.BottomSheetAccess.getFlag(behavior, "paddingLeftSystemWindowInsets")) {
            // Start and end swap in right-to-left layout. With startInset 16, endInset 8 and a
            // left inset of 24, left padding is 40 left-to-right and 32 right-to-left.
            paddingLeft = (rtl ? endInset : startInset) + left;
        }
        if (com.google.android.material.bottomsheet.BottomSheetAccess.getFlag(behavior, "paddingRightSystemWindowInsets")) {
            paddingRight = (rtl ? startInset : endInset) + right;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int marginChanged;
        // A margin changes only when its flag is set and its value differs from the inset;
        // marginChanged records whether any margin changed.
        if (com.google.android.material.bottomsheet.BottomSheetAccess.getFlag(behavior, "marginLeftSystemWindowInsets") && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            marginChanged = 1;
        } else {
            marginChanged = 0;
        }
        if (com.google.android.material.bottomsheet.BottomSheetAccess.getFlag(behavior, "marginRightSystemWindowInsets") && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            marginChanged = 1;
        }
        if (com.google.android.material.bottomsheet.BottomSheetAccess.getFlag(behavior, "marginTopSystemWindowInsets")) {
            int topMargin = layoutParams.topMargin;
            int topInset = systemBars.top;
            if (topMargin != topInset) {
                layoutParams.topMargin = topInset;
                marginChanged = 1;
            }
        }
        // setLayoutParams runs once, and only after a real change, so unchanged insets do not
        // request another layout.
        if (marginChanged != 0) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        // When the holder is busy, the IME inset value is stored as the gesture bottom inset.
        // Either that or a bottom-padding update triggers behavior.鱕().
        boolean busy = holder.busy;
        if (busy) {
            com.google.android.material.bottomsheet.BottomSheetAccess.setInt(behavior, "gestureInsetBottom", ime.bottom);
        }
        if (padBottom || busy) {
            com.google.android.material.bottomsheet.BottomSheetAccess.updatePeekHeight(behavior, false);
        }
        return insetsCompat;
    }

    /**
     * Returns false at the first requirement whose isGranted() is true but which isRequirementMet
     * rejects. Entries whose isGranted() is false are skipped, and an empty list yields true.
     * Given checks that answer consistently, this is true exactly when findUnmetRequirement
     * returns null for the same context and set.
     */
    public boolean allRequirementsMet(Context context, Set set) {
        Iterable iterable = (Iterable) (List) this.payload;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (PermissionType permission : (Iterable<PermissionType>) iterable) {
                if (permission.isGranted() && !isRequirementMet(permission, context, set)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Empties the payload SparseIntArray of a type-8 instance and leaves the array in secondary as
     * it is.
     */
    public void clearValues() {
        ((SparseIntArray) this.payload).clear();
    }

    /**
     * Reads a GServices value for name through GmailSendHelper, but only once the user is
     * confirmed unlocked or not running. It returns null when context is null, when the unlock
     * check fails, or when the read throws IllegalStateException, SecurityException or
     * NullPointerException.
     */
    public String getGServiceValue(String name) {
        Context context = (Context) this.payload;
        if (context == null) {
            return null;
        }
        // Values can only be read once the user is unlocked (or not running).
        if (!CommonUtils3.isUserLocked) {
            boolean unlocked = false;
            // The flag is checked again under the class lock so only one thread probes UserManager
            // at a time. Once CommonUtils3.isUserLocked is true, every later call skips this whole
            // block.
            synchronized (CommonUtils3.class) {
                if (CommonUtils3.isUserLocked) {
                    unlocked = true;
                } else {
                    // UserManager is probed at most twice. A NullPointerException from it drops
                    // the cached manager and retries. After a second failure, attempt reaches 3,
                    // unlocked stays false and null is returned.
                    int attempt = 1;
                    while (true) {
                        unlocked = false;
                        if (attempt <= 2) {
                            UserManager manager = CommonUtils3.userManager;
                            if (manager == null) {
                                manager = context.getSystemService(UserManager.class);
                                CommonUtils3.userManager = manager;
                            }
                            // When no UserManager service is available, the user is treated as
                            // unlocked.
                            if (manager == null) {
                                unlocked = true;
                                break;
                            }
                            try {
                                if (manager.isUserUnlocked() || !manager.isUserRunning(android.os.Process.myUserHandle())) {
                                    unlocked = true;
                                }
                            } catch (NullPointerException e) {
                                CommonUtils3.userManager = null;
                                attempt++;
                                continue;
                            }
                        }
                        if (unlocked) {
                            // After a positive result the cached UserManager is cleared; the flag
                            // set below stops any further probes.
                            CommonUtils3.userManager = null;
                        }
                        break;
                    }
                    if (unlocked) {
                        CommonUtils3.isUserLocked = true;
                    }
                }
            }
            if (!unlocked) {
                return null;
            }
        }
        try {
            GmailSendHelper helper = new GmailSendHelper(this, name);
            String o;
            try {
                o = (String) helper.queryCachedValue();
            } catch (SecurityException e) {
                // A SecurityException on the first read is retried with the caller's binder
                // identity cleared. The finally block restores that identity even if the retry
                // throws.
                long clearCallingIdentity = Binder.clearCallingIdentity();
                try {
                    o = (String) helper.queryCachedValue();
                } finally {
                    Binder.restoreCallingIdentity(clearCallingIdentity);
                }
            }
            return o;
        } catch (IllegalStateException | SecurityException | NullPointerException e) {
            "Unable to read GServices for: ".concat(String.valueOf(name));
            // Any of the three caught exceptions yields null instead of propagating.
            return null;
        }
    }

    /**
     * On disconnect the connection is released. On connect it becomes the cache's session. If a
     * cached key exists and its "_lalt"+key timestamp is within 3600000 ms (one hour) of now, the
     * session is acquired and marked ready without fetching. Otherwise the key is cleared and the
     * pending request is fetched. A missing timestamp defaults to 0, so it counts as expired.
     */
    @Override
    public void onConsentResult(boolean connected) {
        // The connection is the rewarded-ad listener and the cache its RewardedAdState (session =
        // listener, cached key = the loaded ad, fetch = load): BillingClientHolder kind 8's body.
        new BillingClientHolder((RewardedAdState) this.secondary, (RewardedAdListener) this.payload, null).onConsentResult(connected);
    }

    /**
     * Stores the raw bounds, then passes updateBounds the bounds offset by insetRect on each side.
     * For example, left 10 with insetRect.left 5 becomes 15.
     */
    public void setInsetBounds(int left, int top, int right, int bottom) {
        BoundsHolder boundsHolder = (BoundsHolder) this.secondary;
        boundsHolder.bounds.set(left, top, right, bottom);
        Rect rect = boundsHolder.insetRect;
        BoundsHolder.updateBounds(boundsHolder,
                left + rect.left,
                top + rect.top,
                right + rect.right,
                bottom + rect.bottom);
    }

    /**
     * Maps a proto enum through the payload map. An enum with no mapping is passed to
     * HmacAndroidHelper.throwSecurityException with an "Unable to convert proto enum" message.
     */
    public Object convertEnum(Enum e) {
        Object o = ((Map) this.payload).get(e);
        if (o != null) {
            return o;
        }
        HmacAndroidHelper.throwSecurityException(e, "Unable to convert proto enum: ");
        return null;
    }

    /**
     * Completes the listener entry in secondary with a null result.
     */
    @Override
    public void release() {
        ((com.google.android.gms.tasks.TaskCompletionSource) this.secondary).setResult(null);
    }

    /**
     * Builds billing params from the product list in payload. A null or empty list, or any null
     * element, is reported through Preconditions.reportError and null is returned. The editor's
     * context gets a new AdHelper only when the old-purchase checks pass; otherwise it stays null.
     * source starts as an empty list.
     */
    public SettingsEditor buildParams() {
        ArrayList list = (ArrayList) this.payload;
        AdHelper adHelper = null;
        if (list == null || list.isEmpty()) {
            Preconditions.reportError("Details of the products must be provided.");
            return null;
        }
        ArrayList list1 = (ArrayList) this.payload;
        if (list1 != null) {
            int size = list1.size();
            for (int i = 0; i < size; i++) {
                if (((com.android.billingclient.api.BillingFlowParams.ProductDetailsParams) list1.get(i)) == null) {
                    Preconditions.reportError("ProductDetailsParams cannot be null.");
                    return null;
                }
            }
        }
        SettingsEditor editor = new SettingsEditor();
        // dirty is true when the first product's details JSON has a non-empty "packageName".
        editor.dirty = !((com.android.billingclient.api.BillingFlowParams.ProductDetailsParams) ((ArrayList) this.payload).get(0)).zza().zzc().isEmpty();
        FlagHolder flags = (FlagHolder) this.secondary;
        flags.getClass();
        boolean hasOldSku = !TextUtils.isEmpty((CharSequence) null) || !TextUtils.isEmpty((CharSequence) null);
        boolean hasExternal = !TextUtils.isEmpty((CharSequence) null);
        // Giving both old-purchase data and an external transaction id is an error. Giving neither
        // is an error unless flags.enabled is set.
        if (hasOldSku && hasExternal) {
            Preconditions.reportError("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        } else if (!flags.enabled && !hasOldSku && !hasExternal) {
            Preconditions.reportError("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        } else {
            adHelper = new AdHelper();
        }
        editor.context = adHelper;
        editor.source = new ArrayList();
        ArrayList list2 = (ArrayList) this.payload;
        ImmutableList productList;
        if (list2 != null) {
            productList = ImmutableList.copyOf(list2);
        } else {
            Holder emptyHolder = ImmutableList.EMPTY_HOLDER;
            productList = ImmutableLists.EMPTY;
        }
        editor.editor = productList;
        return editor;
    }

    /**
     * Reverse of convertEnum: looks o up in the secondary map and throws GeneralSecurityException
     * naming o when no enum is mapped to it.
     */
    public Enum toEnum(Object o) throws GeneralSecurityException {
        Enum e = (Enum) ((Map) this.secondary).get(o);
        if (e == null) {
            throw new GeneralSecurityException(MiscHelpers.appendObject(o, "Unable to convert object enum: "));
        }
        return e;
    }

    public String getStringResource(String name) {
        String packageName = (String) this.secondary;
        Resources resources = (Resources) this.payload;
        int identifier = resources.getIdentifier(name, "string", packageName);
        // Resources.getIdentifier returns 0 when the package has no string of that name, and this
        // method turns that into null.
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * Returns the saved live data for key, created and cached by the handle on first use so later
     * calls return the same object. A key already used by a mutable state flow is rejected, since
     * flows and this state may not share a key.
     */
    public Object getMutableState(Object o, KProperty property) {
        // SavedStateHandle.getLiveData keeps the per-key live data (seeded from the regular map) and
        // rejects a key already used by a mutable state flow.
        return ((SavedStateHandle) this.payload).getLiveData((String) this.secondary);
    }

    /**
     * Returns, in list order, the first requirement whose isGranted() is true and which
     * isRequirementMet rejects, or null when every such requirement passes.
     */
    public PermissionType findUnmetRequirement(Context context, Set set) {
        Iterator iterator = ((Iterable) (List) this.payload).iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object o = iterator.next();
                PermissionType permission = (PermissionType) o;
                if (!permission.isGranted() || isRequirementMet(permission, context, set)) {
                    continue;
                }
                return (PermissionType) o;
            }
            return null;
        }
    }

    /**
     * Sets only the tag; payload and secondary stay null and the boolean is ignored.
     */
    public BillingCallbackWrapper(byte b, boolean z) {
        this.type = b;
    }

    public BillingCallbackWrapper(Object o, Object o1, byte b) {
        this.type = b;
        this.payload = o;
        this.secondary = o1;
    }

    /**
     * The first argument goes to secondary and the second to payload, the reverse of the
     * three-argument form; o2 is ignored.
     */
    public BillingCallbackWrapper(Object o, Object o1, Object o2, byte b) {
        this.type = b;
        this.secondary = o;
        this.payload = o1;
    }

    /**
     * Type 15 keeps the Resources and the package name that owns R.string.settings_app_name, which
     * getStringResource uses. Any other type keeps the context and registers a ResolverObserver on
     * SettingsUris.CONTENT_URI, including descendant URIs, storing the observer in secondary.
     */
    public BillingCallbackWrapper(Context context, byte b) {
        this.type = b;
        switch (b) {
            case 15:
                InstanceValidator.validate(context);
                Resources resources = context.getResources();
                this.payload = resources;
                this.secondary = resources.getResourcePackageName(R.string.settings_app_name);
                return;
            default:
                this.payload = context;
                ResolverObserver observer = new ResolverObserver(null, (byte) 1);
                this.secondary = observer;
                context.getContentResolver().registerContentObserver(SettingsUris.CONTENT_URI, true, observer);
                return;
        }
    }

    /**
     * holder is not kept. client backs getClient and entry is completed by release.
     */
    public BillingCallbackWrapper(ResultHolder holder, ClientCallback client, com.google.android.gms.tasks.TaskCompletionSource entry) {
        this.type = (byte) 21;
        this.payload = client;
        this.secondary = entry;
    }

    /**
     * Type 5 gets an AdRequest built with tag 2 plus a long[10] that becomes mergeBuffers' fourth
     * target. Type 8 gets two empty SparseIntArrays. Any other tag leaves both fields null.
     */
    public BillingCallbackWrapper(byte b) {
        this.type = b;
        switch (b) {
            case 5:
                this.payload = new AdRequest((byte) 2);
                this.secondary = new long[10];
                break;
            case 8:
                this.payload = new SparseIntArray();
                this.secondary = new SparseIntArray();
                break;
            default:
                this.payload = null;
                this.secondary = null;
                break;
        }
    }

    /**
     * Type 12 pairs the delegate with a synchronized map, so secondary can be used from several
     * threads.
     */
    public BillingCallbackWrapper(Delegate delegate) {
        this.type = (byte) 12;
        this.secondary = Collections.synchronizedMap(new HashMap());
        this.payload = delegate;
    }

    /**
     * holder.secondary is copied into a new HashSet, so later changes to the source collection do
     * not reach this instance. b is ignored and the type is always 9.
     */
    public BillingCallbackWrapper(TaggedHolder3 holder, byte b) {
        this.type = (byte) 9;
        this.payload = (JsonCodec2) holder.primary;
        this.secondary = new HashSet((Collection) holder.secondary);
    }

    /**
     * Starts from fresh type-5 buffers and merges holder's arrays into them.
     */
    public BillingCallbackWrapper(TaggedHolder3 holder) {
        this((byte) 5);
        mergeBuffers(this, holder);
    }

    public BillingCallbackWrapper(Animation animation) {
        this.type = (byte) 7;
        this.payload = animation;
        this.secondary = null;
    }

    /**
     * The animator is wrapped in a new AnimatorSet. For type 7, payload holds an Animation or
     * secondary holds an AnimatorSet, depending on which constructor was used.
     */
    public BillingCallbackWrapper(Animator animator) {
        this.type = (byte) 7;
        this.payload = null;
        AnimatorSet set = new AnimatorSet();
        this.secondary = set;
        set.play(animator);
    }

    /**
     * payload stays null; setInsetBounds reads the BoundsHolder from secondary.
     */
    public BillingCallbackWrapper(BoundsHolder boundsHolder) {
        this.type = (byte) 3;
        this.secondary = boundsHolder;
    }
}
