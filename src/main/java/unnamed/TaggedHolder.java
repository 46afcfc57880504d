package unnamed;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.LongLongMap;
import androidx.collection.MutableLongIntMap;
import androidx.collection.MutableLongLongMap;
import androidx.collection.MutableObjectLongMap;
import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;
import androidx.collection.SparseArrayCompat;

import com.lorsaza.gphone.base.NativeAds.NativeBanner.blAdMobNativeBannerAdView;
import com.lorsaza.gphone.base.ad.blAdMobContainerView;
import com.lorsaza.gphone.playbilling.BillingManager;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.lorsaza.gphone.uninstaller.widget.CircleTwoProgressView;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.PurchaseResultCallback;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Matcher;

import unnamed.BannerHolder.BannerEntry;
import unnamed.BannerHolder.NativeAdEntry;
import unnamed.BannerHolder.PrimaryBannerEntry;

public class TaggedHolder implements PurchaseListener, ResponseListener, ResultListener, AdReadyListener, androidx.appcompat.view.ActionMode.Callback {
    public static final Object LOCK = new Object();
    public final int kind;
    public final Object value;
    public Object extra;
    public Object holder;

    public TaggedHolder(int i) {
        this.kind = i;
        switch (i) {
            case 7: {
                Object lock = new Object();
                this.value = lock;
                BaseApplication app = BaseApplication.instance;
                Context context = AppHelper.getContext();
                synchronized (lock) {
                    context.getSharedPreferences("_gpb", 0).getInt("n", 0);
                    this.extra = null;
                    return;
                }
            }
            case 10:
                this.extra = new SparseArrayCompat<>();
                this.value = new DelayedSender(0);
                this.holder = new TaskKey(0);
                return;
            case 15:
                this.value = new DelayedSender(2);
                this.extra = new DelayedSender(3);
                this.holder = new TaskKey(2);
                return;
            default: {
                ServiceHolder service = ServiceHolder.instance;
                this.value = new WeakReference<>(service);
                this.extra = new DelayedTask(0, this);
                this.holder = new ListenerHandler(2, this);
                return;
            }
        }
    }

    /**
     * AppSelectionFragment's action-mode callback (kind 4): its menu is the category app list's
     * (edit = the category dialog for the selection, select all, unselect all); the window's
     * status bar colour is kept in extra while the mode runs and put back when it ends, which
     * also clears the selection and the fragment's actionMode.
     */
    public TaggedHolder(AppSelectionFragment fragment, byte kind) {
        this.kind = kind;
        this.value = fragment;
    }

    /** AppListFragment's selection action mode (kind 2): AppListModeCallback does the work. */
    public TaggedHolder(AppListFragment fragment, byte kind) {
        this.kind = kind;
        this.value = new AppListModeCallback(fragment);
    }

    @Override
    public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, android.view.Menu menu) {
        if (this.value instanceof AppListModeCallback) return ((AppListModeCallback) this.value).onCreateActionMode(mode, menu);
        AppSelectionFragment fragment = (AppSelectionFragment) this.value;
        this.extra = fragment.requireActivity().getWindow().getStatusBarColor();
        mode.getMenuInflater().inflate(R.menu.am_category_app_list_frg, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, android.view.Menu menu) {
        if (this.value instanceof AppListModeCallback) return ((AppListModeCallback) this.value).onPrepareActionMode(mode, menu);
        return false;
    }

    @Override
    public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, android.view.MenuItem item) {
        if (this.value instanceof AppListModeCallback) return ((AppListModeCallback) this.value).onActionItemClicked(mode, item);
        AppSelectionFragment fragment = (AppSelectionFragment) this.value;
        int id = item.getItemId();
        if (id == R.id.menu_edit) {
            fragment.showPackageDialog(null);
        } else if (id == R.id.menu_select_all) {
            fragment.selectAll(true);
        } else if (id == R.id.menu_unselect_all) {
            fragment.selectAll(false);
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
        if (this.value instanceof AppListModeCallback) {
            ((AppListModeCallback) this.value).onDestroyActionMode(mode);
            return;
        }
        AppSelectionFragment fragment = (AppSelectionFragment) this.value;
        fragment.actionMode = null;
        fragment.selectAll(false);
        android.app.Activity activity = fragment.getActivity();
        if (activity != null && this.extra instanceof Integer) {
            activity.getWindow().setStatusBarColor((Integer) this.extra);
        }
    }

    public TaggedHolder(int i, Object obj, Object obj2, String str) {
        this.kind = i;
        this.holder = obj;
        this.extra = str;
        this.value = obj2;
    }

    public TaggedHolder(ViewGroup viewGroup) {
        this.kind = 8;
        this.value = (ViewGroup) viewGroup.findViewById(R.id.progress_text_top);
        this.extra = (CircleTwoProgressView) ViewFinder2.find((View) this.value, R.id.progress);
        this.holder = (AppCompatTextView) ViewFinder2.find((View) this.value, R.id.text);
    }

    public TaggedHolder(Drawable.Callback callback, String str, HashMap hashMap) {
        this.kind = 0;
        if (TextUtils.isEmpty(str) || str.charAt(str.length() - 1) == '/') {
            this.extra = str;
        } else {
            this.extra = str + '/';
        }
        if (!(callback instanceof View)) {
            ErrorLogger.warn("LottieDrawable must be inside of a view for images to work.");
            this.holder = new HashMap();
            this.value = null;
            return;
        }
        this.value = ((View) callback).getContext();
        this.holder = hashMap;
    }

    public TaggedHolder(MutableLongLongMap entries, MutableLongIntMap firstCounts, MutableLongIntMap secondCounts) {
        this.kind = 17;
        this.value = entries;
        this.extra = firstCounts;
        this.holder = secondCounts;
    }

    /**
     * The batch editor over a CacheStore (kind 2) for one PrefixedStore section: the keys it is
     * given are written under the section's prefix ("DontAskAgainDlgs:key"), as the section reads them.
     */
    public TaggedHolder(PrefixedStore section) {
        this(section.store);
        this.section = section;
    }

    /** Kind 2: the section whose prefix the keys get (null: the keys are written as given). */
    public PrefixedStore section;

    public TaggedHolder(CacheStore cacheStore) {
        this.kind = 2;
        this.holder = cacheStore;
        this.value = new Object();
        this.extra = new MutableScatterMap<>();
    }

    public TaggedHolder(NotyCountLogWnd wnd, TaskDispatcher dispatcher) {
        this.kind = 14;
        this.value = dispatcher;
        this.extra = AppGlobals.addOnBackPressedCallback(wnd, false, new BackPressedHandler(2, this));
        this.holder = new SearchBar(wnd, new ModeDispatcher(13, this));
        Window window = wnd.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    public TaggedHolder(AdRequester requester) {
        this.kind = 19;
        this.value = new WeakReference<>(requester);
        this.extra = new ListenerHandler(0, this);
        this.holder = new ListenerHandler(1, this);
    }

    /**
     * AdLoader's load scheduler, as kind 19 for an AdRequester: the loader held weakly (value), ListenerHandler
     * kind 0 (a cached ad's delivery) in extra and kind 1 (a scheduled load's retry) in holder.
     */
    public TaggedHolder(AdLoader loader) {
        this(null, new WeakReference<>(loader), null, 19);
        this.extra = new ListenerHandler(0, this);
        this.holder = new ListenerHandler(1, this);
    }

    public TaggedHolder(ThemeColorResolver themeResolver, ThemeColorResolver overlayResolver) {
        this.kind = 16;
        this.value = themeResolver;
        this.extra = overlayResolver;
    }

    public TaggedHolder(BubblePrefs source) {
        this.kind = 20;
        this.value = source;
        JsonPrefsStore file = source.store;
        if (file != null) {
            this.extra = new PrefsEditor(file);
            this.holder = null;
            return;
        }
        this.extra = null;
        this.holder = new ContentValues();
    }

    public TaggedHolder(String str) throws ParseFailure {
        this.kind = 9;
        MimeTokenizer tokenizer = new MimeTokenizer(str);
        MimeToken token = tokenizer.next('\u0000', false);
        String str2 = (String) token.value;
        if (token.type == -1) {
            this.extra = str2;
            MimeToken token2 = tokenizer.next('\u0000', false);
            if (((char) token2.type) == '/') {
                MimeToken token3 = tokenizer.next('\u0000', false);
                String str3 = (String) token3.value;
                if (token3.type == -1) {
                    this.value = str3;
                    if (tokenizer.pos >= tokenizer.text.length()) {
                        str = null;
                    } else {
                        str = tokenizer.text.substring(tokenizer.pos);
                    }
                    if (str != null) {
                        this.holder = new MimeParameters(str);
                        return;
                    }
                    return;
                }
                throw new ParseFailure(StringUtils.concat("In Content-Type string <", str, ">, expected MIME subtype, got ", str3));
            }
            throw new ParseFailure(MessageBuilder.start("In Content-Type string <", str, ">, expected '/', got ").append((String) token2.value).toString());
        }
        throw new ParseFailure(StringUtils.concat("In Content-Type string <", str, ">, expected MIME type, got ", str2));
    }

    public TaggedHolder(List list) {
        this.kind = 12;
        this.holder = list;
        this.value = new ArrayList(list.size());
        this.extra = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ((ArrayList) this.value).add(((com.airbnb.lottie.model.content.Mask) list.get(i)).getMaskPath().createAnimation());
            com.airbnb.lottie.model.animatable.AnimatableIntegerValue opacity = ((com.airbnb.lottie.model.content.Mask) list.get(i)).getOpacity();
            ((ArrayList) this.extra).add(opacity.createAnimation());
        }
    }

    public TaggedHolder(Matcher matcher) {
        this.kind = 13;
        this.value = matcher;
        this.extra = new MatcherGroups(this);
    }

    public TaggedHolder(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.holder = obj;
        this.value = obj2;
        this.extra = obj3;
    }

    public static Purchase2 readStoredPurchase(SharedPreferences sharedPreferences, int i) {
        try {
            String string = sharedPreferences.getString("k" + i, null);
            String string2 = sharedPreferences.getString("s" + i, null);
            String string3 = sharedPreferences.getString("j" + i, null);
            if (TextUtils.isEmpty(string)) {
                throw new IllegalArgumentException("prod type is null");
            } else if (TextUtils.isEmpty(string2)) {
                throw new IllegalArgumentException("signature is null");
            } else if (TextUtils.isEmpty(string3)) {
                throw new IllegalArgumentException("json is null");
            } else {
                Purchase2 purchase = new Purchase2(string, new Purchase(string3, string2));
                if (BillingManager.isPurchaseValid(purchase)) {
                    return purchase;
                }
                return null;
            }
        } catch (Throwable e) {
            BaseApplication app = BaseApplication.instance;
            AppHelper.logError("IAB: get order", e);
            return null;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 9: {
                String subType = (String) this.value;
                String primaryType = (String) this.extra;
                String result;
                if (primaryType != null && subType != null) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(primaryType);
                    buffer.append('/');
                    buffer.append(subType);
                    MimeParameters parameters = (MimeParameters) this.holder;
                    if (parameters != null) {
                        buffer.append(parameters.format(buffer.length() + 14));
                    }
                    result = buffer.toString();
                } else {
                    result = "";
                }
                return result;
            }
            default:
                return super.toString();
        }
    }

    public boolean isWhitespaceAhead() {
        ParsePosition parsePosition = (ParsePosition) this.value;
        return parsePosition.getIndex() < ((String) this.extra).length() && (((String) this.extra).charAt(parsePosition.getIndex()) == ' ' || ((String) this.extra).charAt(parsePosition.getIndex()) == '\t' || ((String) this.extra).charAt(parsePosition.getIndex()) == '\r');
    }

    public boolean isValidMinute(int i) {
        return i % 100 < 60;
    }

    public boolean consumePairIgnoreCase(char c, char c2, char c3, char c4) {
        if (!peekEitherChar(c, c2)) {
            return false;
        }
        if (peekEitherChar(c3, c4)) {
            return true;
        }
        ParsePosition parsePosition = (ParsePosition) this.value;
        parsePosition.setIndex(parsePosition.getIndex() - 1);
        return false;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        PurchaseListener listener = (PurchaseListener) this.extra;
        ArrayList arrayList = (ArrayList) this.value;
        BillingManager manager = (BillingManager) this.holder;
        com.android.billingclient.api.BillingClient client = manager.billingClient;
        if (TimeUtils.isOk(result)) {
            if (!list.isEmpty()) {
                arrayList.addAll(list);
                for (Purchase purchase : (List<Purchase>) list) {
                    manager.productTypes.set(TimeUtils.getProductId(purchase), "inapp");
                }
            }
            if (client != null) {
                boolean subsSupported;
                try {
                    subsSupported = client.isFeatureSupported(com.android.billingclient.api.BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode() == 0;
                } catch (Throwable th) {
                    BillingManager.logError(th);
                    subsSupported = false;
                }
                if (subsSupported) {
                    System.currentTimeMillis();
                    manager.consumePurchase((subsResult, subs) -> { if (TimeUtils.isOk(subsResult)) arrayList.addAll(subs); manager.logResult(subsResult, 6); listener.onPurchasesUpdated(subsResult, arrayList); }, client, "subs");
                    return;
                }
            }
            BillingResult defaultResult = manager.getDefaultResult();
            manager.logResult(defaultResult, 6);
            listener.onPurchasesUpdated(defaultResult, arrayList);
            return;
        }
        manager.logResult(result, 6);
        listener.onPurchasesUpdated(result, arrayList);
    }

    // Returns the zone offset in minutes with the sign inverted ("+hhmm" gives a negative value).
    public int parseZoneOffset() throws ParseException {
        ParsePosition parsePosition = (ParsePosition) this.value;
        int i = readChar();
        if (i == 43 || i == 45) {
            int parseDigits = parseDigits(4, 4, true);
            if (isValidMinute(parseDigits)) {
                return (parseDigits % 100 + (parseDigits / 100) * 60) * (i != 43 ? 1 : -1);
            }
            parsePosition.setIndex(parsePosition.getIndex() - 5);
            throw new ParseException("Invalid zone", parsePosition.getIndex());
        }
        if (i != -1) {
            parsePosition.setIndex(parsePosition.getIndex() - 1);
        }
        throw new ParseException("Invalid zone", parsePosition.getIndex());
    }

    public int parseDayOfMonth() throws ParseException {
        skipFoldingWhitespace();
        return parseDigits(1, 2, false);
    }

    public boolean isSameMimeType(String str) {
        try {
            TaggedHolder other = new TaggedHolder(str);
            String str2 = (String) this.value;
            String str3 = (String) this.extra;
            if (str3 == null && ((String) other.extra) == null || str3 != null && str3.equalsIgnoreCase((String) other.extra)) {
                String str4 = (String) other.value;
                if ((str2 == null || !str2.startsWith("*")) && (str4 == null || !str4.startsWith("*"))
                        && (str2 != null || str4 != null)) {
                    if (str2 == null) {
                        return false;
                    }
                    if (!str2.equalsIgnoreCase(str4)) {
                        return false;
                    }
                }
                return true;
            }
        } catch (ParseFailure e) {
        }
        return false;
    }

    public boolean skipFoldingWhitespace() {
        ParsePosition parsePosition = (ParsePosition) this.value;
        if (consumeChar(' ')) {
            if (!isWhitespaceAhead()) {
                return true;
            }
            parsePosition.setIndex(parsePosition.getIndex() - 1);
        } else if (!isWhitespaceAhead()) {
            return false;
        }
        int index = parsePosition.getIndex();
        if (skipSpaces()) {
            while (consumePairChars('\r', '\n')) {
                if (!skipSpaces()) {
                    parsePosition.setIndex(index);
                    return false;
                }
            }
        } else if (!consumePairChars('\r', '\n') || !skipSpaces()) {
            parsePosition.setIndex(index);
            return false;
        }
        return true;
    }

    public boolean peekEitherChar(char c, char c2) {
        return consumeChar(c) || consumeChar(c2);
    }

    public void putInt(int i, String str) {
        switch (this.kind) {
            case 2:
                if (section != null) str = section.prefixKey(str);
                synchronized (this.value) {
                    ((MutableScatterMap) this.extra).set(str, i);
                    return;
                }
            default: {
                PrefsEditor editor = (PrefsEditor) this.extra;
                if (editor != null) {
                    editor.putInt(i, str);
                } else {
                    BubblePrefs source = (BubblePrefs) this.value;
                    synchronized (source) {
                        ((ContentValues) this.holder).put(str, Integer.valueOf(i));
                    }
                }
                return;
            }
        }
    }

    public void expectChar(char c) throws ParseException {
        if (!consumeChar(c)) {
            throw new ParseException("Invalid input: expected '" + c + "'", ((ParsePosition) this.value).getIndex());
        }
    }

    /** The order cache (kind 7) as ModeDispatcher's copy names it: first = the lock, second = the orders, third = their hashes. */
    public Object getFirst() { return value; }
    public Object getSecond() { return holder; }
    public void setSecond(Object orders) { holder = orders; }
    public Object getThird() { return extra; }
    public void setThird(Object hashes) { extra = hashes; }
    public ArrayList snapshot() { return getStoredPurchases(); }

    public ArrayList getStoredPurchases() {
        BaseApplication app = BaseApplication.instance;
        Context context = AppHelper.getContext();
        synchronized (this.value) {
            if (((ArrayList) this.holder) == null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("_gpb", 0);
                ArrayList arrayList = new ArrayList();
                int i = sharedPreferences.getInt("n", 0);
                for (int i2 = 0; i2 < i; i2++) {
                    Purchase2 purchase = readStoredPurchase(sharedPreferences, i2);
                    if (purchase != null) {
                        arrayList.add(purchase);
                    }
                }
                Collections.sort(arrayList, new SortComparator(1));
                this.holder = new ArrayList(arrayList);
                return arrayList;
            }
            return new ArrayList((ArrayList) this.holder);
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List list) {
        String str = (String) this.extra;
        BillingManager manager = (BillingManager) this.holder;
        if (TimeUtils.isOk(result)) {
            Iterator it = list.iterator();
            com.android.billingclient.api.ProductDetails details = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                com.android.billingclient.api.ProductDetails next = (com.android.billingclient.api.ProductDetails) it.next();
                if (next.getProductId().equals(str)) {
                    details = next;
                    break;
                }
            }
            if (details == null) {
                BillingResult errorResult = TimeUtils.createResult(manager.tag, 4, "no prod details for ".concat(str));
                manager.logResult(errorResult, 2);
                manager.onPurchasesUpdated(errorResult, null);
                return;
            }
            manager.productDetails.set(str, details);
            manager.productTypes.set(str, details.getProductType());
            LicWnd wnd = (LicWnd) this.value;
            WeakReference weakReference = new WeakReference(wnd);
            manager.postTask(new PurchaseLaunchTask(manager, weakReference, str, details));
            return;
        }
        manager.onPurchasesUpdated(result, null);
    }

    public void notifySettingsChanged() {
        BubblePrefs source = (BubblePrefs) this.value;
        PrefsEditor editor = (PrefsEditor) this.extra;
        if (editor != null) {
            editor.apply();
        } else {
            NavigationCallback.scheduleTask(() -> PrefsContentProvider.insertPending(source, source.context, source.uriOf("key", "cs"), (ContentValues) this.holder));
        }
        source.context.getContentResolver()
                .notifyChange(MultiProcessPreferencesManager.buildUri("j", source.name, "key", "cec"), null);
    }

    public Date parseDate() {
        ParsePosition parsePosition = (ParsePosition) this.value;
        int index = parsePosition.getIndex();
        try {
            return parseDateTime();
        } catch (Exception e) {
            com.sun.mail.util.MailLogger logger = CalendarCore.logger;
            Level level = Level.FINE;
            if (logger.isLoggable(level)) {
                logger.log(level, StringUtils2.buildWith(new StringBuilder("Bad date: '"), (String) this.extra, "'"), e);
            }
            parsePosition.setErrorIndex(parsePosition.getIndex());
            parsePosition.setIndex(index + 1);
            return null;
        }
    }

    public void removeAllKeys(CacheStore store) {
        if (((MutableScatterMap) this.extra).getSize() <= 0) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        ((MutableScatterMap) this.extra).forEach(new KeyCollector(this, arrayList, 0));
        if (!arrayList.isEmpty()) {
            try {
                String[] keys = (String[]) arrayList.toArray(new String[0]);
                try {
                    store.store.removeValuesForKeys(keys);
                } catch (Throwable e) {
                    store.reportError("Remove(String[])", e);
                }
            } catch (Exception e) {
                String message = "remove keys(" + arrayList + ")";
                BaseApplication app = BaseApplication.instance;
                AppHelper.logError(message, e);
            }
            arrayList.clear();
        }
        ((MutableScatterMap) this.extra).forEach(new KeyCollector(this, store, 1));
        ((MutableScatterMap) this.extra).clear();
    }

    public boolean consumePairChars(char c, char c2) {
        if (!consumeChar(c)) {
            return false;
        }
        if (consumeChar(c2)) {
            return true;
        }
        ParsePosition parsePosition = (ParsePosition) this.value;
        parsePosition.setIndex(parsePosition.getIndex() - 1);
        return false;
    }

    public Date parseDateTime() throws ParseException {
        int parseDayName = parseDayName();
        int parseDayOfMonth = parseDayOfMonth();
        skipFwsBeforeTime();
        // A lenient parser also accepts month names in other letter cases.
        boolean z = this instanceof LenientDateParser;
        ParsePosition parsePosition = (ParsePosition) this.value;
        int readChar = readChar();
        int month = 1;
        parsed:
        {
            invalid:
            {
                checkA:
                {
                    checkD:
                    {
                        checkF:
                        {
                            checkJ:
                            {
                                checkM:
                                {
                                    checkN:
                                    {
                                        checkO:
                                        {
                                            switch (readChar) {
                                                case -1:
                                                    throw new ParseException("Invalid month", parsePosition.getIndex());
                                                case 'A':
                                                    break checkA;
                                                case 'D':
                                                    break checkD;
                                                case 'F':
                                                    break checkF;
                                                case 'J':
                                                    break checkJ;
                                                case 'M':
                                                    break checkM;
                                                case 'N':
                                                    break checkN;
                                                case 'O':
                                                    break checkO;
                                                case 'S':
                                                    break;
                                                case 'a':
                                                    if (z) {
                                                        break checkA;
                                                    }
                                                    break invalid;
                                                case 'd':
                                                    if (z) {
                                                        break checkD;
                                                    }
                                                    break invalid;
                                                case 'f':
                                                    if (z) {
                                                        break checkF;
                                                    }
                                                    break invalid;
                                                case 'j':
                                                    if (z) {
                                                        break checkJ;
                                                    }
                                                    break invalid;
                                                case 'm':
                                                    if (z) {
                                                        break checkM;
                                                    }
                                                    break invalid;
                                                case 'n':
                                                    if (z) {
                                                        break checkN;
                                                    }
                                                    break invalid;
                                                case 'o':
                                                    if (z) {
                                                        break checkO;
                                                    }
                                                    break invalid;
                                                case 's':
                                                    if (z) {
                                                        break;
                                                    }
                                                    break invalid;
                                                default:
                                                    break invalid;
                                            }
                                            if (!consumePairChars('e', 'p') && (!z || !consumePairIgnoreCase('e', 'E', 'p', 'P'))) {
                                                break invalid;
                                            }
                                            month = 8;
                                            break parsed;
                                        }
                                        if (!consumePairChars('c', 't') && (!z || !consumePairIgnoreCase('c', 'C', 't', 'T'))) {
                                            break invalid;
                                        }
                                        month = 9;
                                        break parsed;
                                    }
                                    if (!consumePairChars('o', 'v') && (!z || !consumePairIgnoreCase('o', 'O', 'v', 'V'))) {
                                        break invalid;
                                    }
                                    month = 10;
                                    break parsed;
                                }
                                if (!consumeChar('a') && (!z || !consumeChar('A'))) {
                                    break invalid;
                                }
                                if (!consumeChar('r') && (!z || !consumeChar('R'))) {
                                    if (!consumeChar('y') && (!z || !consumeChar('Y'))) {
                                        parsePosition.setIndex(parsePosition.getIndex() - 1);
                                        break invalid;
                                    }
                                    month = 4;
                                    break parsed;
                                }
                                month = 2;
                                break parsed;
                            }
                            if (!consumeChar('u') && (!z || !consumeChar('U'))) {
                                if (!consumePairChars('a', 'n') && (!z || !consumePairIgnoreCase('a', 'A', 'n', 'N'))) {
                                    break invalid;
                                }
                                month = 0;
                                break parsed;
                            }
                            if (!consumeChar('l') && (!z || !consumeChar('L'))) {
                                if (!consumeChar('n') && (!z || !consumeChar('N'))) {
                                    parsePosition.setIndex(parsePosition.getIndex() - 1);
                                    break invalid;
                                }
                                month = 5;
                                break parsed;
                            }
                            month = 6;
                            break parsed;
                        }
                        if (!consumePairChars('e', 'b') && (!z || !consumePairIgnoreCase('e', 'E', 'b', 'B'))) {
                            break invalid;
                        }
                        break parsed;
                    }
                    if (!consumePairChars('e', 'c') && (!z || !consumePairIgnoreCase('e', 'E', 'c', 'C'))) {
                        break invalid;
                    }
                    month = 11;
                    break parsed;
                }
                if (consumePairChars('u', 'g') || z && consumePairIgnoreCase('u', 'U', 'g', 'G')) {
                    month = 7;
                    break parsed;
                }
                if (consumePairChars('p', 'r') || z && consumePairIgnoreCase('p', 'P', 'r', 'R')) {
                    month = 3;
                    break parsed;
                }
            }
            parsePosition.setIndex(parsePosition.getIndex() - 1);
            throw new ParseException("Invalid month", parsePosition.getIndex());
        }
        skipFwsBeforeTime();
        int parseYear = parseYear();
        expectFws();
        int parseHour = parseHour();
        expectChar(':');
        int parseMinute = parseMinute();
        int second = consumeChar(':') ? parseSecond() : 0;
        skipTrailingFws();
        int parseTimeZone = parseTimeZone();
        try {
            return CalendarCore.toDate((CalendarCore) this.holder, parseDayName, parseDayOfMonth, month, parseYear, parseHour, parseMinute, second, parseTimeZone);
        } catch (IllegalArgumentException e) {
            throw new ParseException("Invalid input: some of the calendar fields have invalid values, or day-name is inconsistent with date", parsePosition.getIndex());
        }
    }

    public void forEachEntry(EntryVisitor visitor) {
        LongLongMap obj = ((MutableLongLongMap) this.value);
        long[] jArr = obj.keys;
        long[] jArr2 = obj.values;
        long[] jArr3 = obj.metadata;
        int length = jArr3.length + -2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr3[i];
                if ((((~j) << 7) & j & -9187201950435737472L) != -9187201950435737472L) {
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    int i3 = 0;
                    while (i3 < i2) {
                        if (((j & 255) < 128 ? 1 : 0) != 0) {
                            int i4 = (i << 3) + i3;
                            long j2 = jArr[i4];
                            long j3 = jArr2[i4];
                            visitor.visit(j2, j3, ((MutableLongIntMap) this.extra).getOrDefault(j2, 0), ((MutableLongIntMap) this.holder).getOrDefault(j2, 0));
                        }
                        j >>= 8;
                        i3++;
                    }
                    if (i2 != 8) {
                        return;
                    }
                }
                if (i == length) {
                    return;
                }
                i++;
            }
        }
    }

    public void expectFws() throws ParseException {
        if (!skipFoldingWhitespace()) {
            throw new ParseException("Invalid input: expected FWS", ((ParsePosition) this.value).getIndex());
        }
    }

    public KeyValuePair computeRange() {
        LongHolder upper = new LongHolder();
        upper.value = Long.MIN_VALUE;
        LongHolder lower = new LongHolder();
        lower.value = Long.MAX_VALUE;
        forEachEntry(new BoundsCollector(upper, lower));
        return new KeyValuePair(lower.value, upper.value);
    }

    public void applyTheme(ContextWrapper contextWrapper, boolean z) {
        int intValue = ((Number) ((ThemeColorResolver) this.value).invoke(contextWrapper, Boolean.valueOf(z))).intValue();
        if (intValue != 0) {
            contextWrapper.setTheme(intValue);
            if (UsageHistoryUtil.isApi34()) {
                int intValue2 = ((Number) ((ThemeColorResolver) this.extra).invoke(contextWrapper, Boolean.valueOf(z))).intValue();
                if (intValue2 != 0) {
                    int[] attrs = ThemeUtils.attrs;
                    if (intValue2 != 0) {
                        contextWrapper.getTheme().applyStyle(intValue2, true);
                        if (contextWrapper instanceof Activity) {
                            Window window = ((Activity) contextWrapper).getWindow();
                            View decorView;
                            Context decorContext;
                            Resources.Theme theme;
                            if (window != null && (decorView = window.peekDecorView()) != null
                                    && (decorContext = decorView.getContext()) != null) {
                                theme = decorContext.getTheme();
                            } else {
                                theme = null;
                            }
                            if (theme != null) {
                                theme.applyStyle(intValue2, true);
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean skipSpaces() {
        ParsePosition parsePosition = (ParsePosition) this.value;
        int index = parsePosition.getIndex();
        while (peekEitherChar(' ', '\t')) {
        }
        return parsePosition.getIndex() > index;
    }

    public void skipTrailingFws() throws ParseException {
        expectFws();
    }

    public void putDouble(String str, double d) {
        PrefsEditor editor = (PrefsEditor) this.extra;
        if (editor != null) {
            synchronized (editor.owner) {
                ((MutableScatterMap) editor.store).set(str, d);
            }
            return;
        }
        BubblePrefs source = (BubblePrefs) this.value;
        synchronized (source) {
            ((ContentValues) this.holder).put(str, Double.valueOf(d));
        }
    }

    public int readChar() {
        ParsePosition parsePosition = (ParsePosition) this.value;
        if (parsePosition.getIndex() >= ((String) this.extra).length()) {
            return -1;
        }
        char charAt = ((String) this.extra).charAt(parsePosition.getIndex());
        parsePosition.setIndex(parsePosition.getIndex() + 1);
        return charAt;
    }

    public List getList() {
        if (((MatchGroupValues) this.holder) == null) {
            this.holder = new MatchGroupValues(0, this);
        }
        return (MatchGroupValues) this.holder;
    }

    public void putBoolean(String str, boolean z) {
        switch (this.kind) {
            case 2:
                if (section != null) str = section.prefixKey(str);
                synchronized (this.value) {
                    ((MutableScatterMap) this.extra).set(str, z);
                    return;
                }
            default: {
                PrefsEditor editor = (PrefsEditor) this.extra;
                if (editor != null) {
                    editor.putBoolean(str, z);
                } else {
                    BubblePrefs source = (BubblePrefs) this.value;
                    synchronized (source) {
                        ((ContentValues) this.holder).put(str, Boolean.valueOf(z));
                    }
                }
                return;
            }
        }
    }

    public boolean flush(boolean z) {
        if (((MutableScatterMap) this.extra).isEmpty()) {
            return true;
        }
        CacheStore cacheStore = (CacheStore) this.holder;
        // No store (MMKV could not be opened): nothing can be written.
        if (cacheStore == null || cacheStore.store == null) {
            return false;
        }
        synchronized (cacheStore.lock) {
            synchronized (this.value) {
                removeAllKeys((CacheStore) this.holder);
            }
            if (z) {
                CacheStore store = (CacheStore) this.holder;
                try {
                    store.store.async();
                } catch (Throwable e) {
                    store.reportError("Async()", e);
                }
            }
        }
        return true;
    }

    public int parseDigits(int i, int i2, boolean z) throws ParseException {
        ParsePosition parsePosition = (ParsePosition) this.value;
        int i3 = 0;
        int i4 = 0;
        while (i3 < i2 && isDigitAhead()) {
            int i5 = i4 * 10;
            int readChar = readChar();
            if (!('0' <= readChar && readChar <= '9')) {
                if (readChar != -1) {
                    parsePosition.setIndex(parsePosition.getIndex() - 1);
                }
                readChar = -1;
            } else {
                readChar = Character.digit((char) readChar, 10);
            }
            i4 = i5 + readChar;
            i3++;
        }
        if (i3 < i || (i3 == i2 && !z && isDigitAhead())) {
            parsePosition.setIndex(parsePosition.getIndex() - i3);
            throw new ParseException(StringUtils2.concat("Invalid input: expected ", i == i2 ? Integer.toString(i) : StringUtils2.joinRange(i, i2, "between ", " and "), " ASCII digits"), parsePosition.getIndex());
        }
        return i4;
    }

    @Override
    public void deliverResult(BillingResult result, List list) {
        Object obj = this.value;
        switch (this.kind) {
            case 5:
                ((PurchaseResultCallback) this.holder).onPurchaseResult((BillingResult) obj, (Purchase2) this.extra);
                return;
            default: {
                BillingHelper billingHolder = (BillingHelper) ((BillingClientHolder) this.holder).second;
                BillingHelper.LicListener handler = billingHolder.licListener;
                if (handler != null) {
                    handler.onLicUpdate((BillingResult) obj, (List) this.extra);
                    billingHolder.licListener = null;
                }
                return;
            }
        }
    }

    public int parseDayName() throws ParseException {
        if (isDigitAhead()) {
            return -1;
        }
        skipFoldingWhitespace();
        ParsePosition parsePosition = (ParsePosition) this.value;
        int readChar = readChar();
        if (readChar == -1) {
            throw new ParseException("Invalid day-name", parsePosition.getIndex());
        } else if (readChar != 70) {
            if (readChar != 77) {
                if (readChar != 87) {
                    if (readChar != 83) {
                        if (readChar != 84) {
                            parsePosition.setIndex(parsePosition.getIndex() - 1);
                            throw new ParseException("Invalid day-name", parsePosition.getIndex());
                        } else if (consumePairChars('u', 'e')) {
                            expectChar(',');
                            return 3;
                        } else if (consumePairChars('h', 'u')) {
                            expectChar(',');
                            return 5;
                        } else {
                            parsePosition.setIndex(parsePosition.getIndex() - 1);
                            throw new ParseException("Invalid day-name", parsePosition.getIndex());
                        }
                    } else if (consumePairChars('u', 'n')) {
                        expectChar(',');
                        return 1;
                    } else if (consumePairChars('a', 't')) {
                        expectChar(',');
                        return 7;
                    } else {
                        parsePosition.setIndex(parsePosition.getIndex() - 1);
                        throw new ParseException("Invalid day-name", parsePosition.getIndex());
                    }
                } else if (consumePairChars('e', 'd')) {
                    expectChar(',');
                    return 4;
                } else {
                    parsePosition.setIndex(parsePosition.getIndex() - 1);
                    throw new ParseException("Invalid day-name", parsePosition.getIndex());
                }
            } else if (consumePairChars('o', 'n')) {
                expectChar(',');
                return 2;
            } else {
                parsePosition.setIndex(parsePosition.getIndex() - 1);
                throw new ParseException("Invalid day-name", parsePosition.getIndex());
            }
        } else if (consumePairChars('r', 'i')) {
            expectChar(',');
            return 6;
        } else {
            parsePosition.setIndex(parsePosition.getIndex() - 1);
            throw new ParseException("Invalid day-name", parsePosition.getIndex());
        }
    }

    public void putLong(long j, String str) {
        if (section != null) str = section.prefixKey(str);
        synchronized (this.value) {
            ((MutableScatterMap) this.extra).set(str, j);
        }
    }

    public boolean consumeChar(char c) {
        ParsePosition parsePosition = (ParsePosition) this.value;
        if (parsePosition.getIndex() >= ((String) this.extra).length() || ((String) this.extra).charAt(parsePosition.getIndex()) != c) {
            return false;
        }
        parsePosition.setIndex(parsePosition.getIndex() + 1);
        return true;
    }

    public int parseSecond() throws ParseException {
        return parseDigits(2, 2, false);
    }

    @Override
    public void loadAd(boolean z) {
        if (z) {
            AdManager adHolder = (AdManager) this.holder;
            AdManager controller = adHolder.bannerHolder != null ? adHolder : null;
            if (controller != null) {
                blAdMobContainerView container = adHolder.containerView;
                if (container != null) {
                    TaskOptions state = (TaskOptions) this.value;
                    Activity activity = (Activity) this.extra;
                    ActivityRefresher bootstrapState = PermissionBootstrap.REFRESHER;
                    LayoutTransition transition = new LayoutTransition();
                    transition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
                    transition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
                    container.setLayoutTransition(transition);
                    View textAdView = container.findViewById(R.id.bl_my_banner_text_ad);
                    if (textAdView != null) {
                        textAdView.setOnClickListener(new MyBannerClickListener(state, activity));
                    }
                    boolean expanded = state.enabled;
                    boolean secondary = state.persistent;
                    ArrayList list = new ArrayList<>();
                    if (!expanded) {
                        boolean isAbout = activity instanceof AboutWnd;
                        String bannerUnitId = !isAbout && !(activity instanceof PrefWnd)
                                ? "ca-app-pub-0000000000000000/0000000001"
                                : "ca-app-pub-0000000000000000/0000000002";
                        boolean showBanner = true;
                        if (!isAbout) {
                            // The banner is shown at most once a minute per activity class.
                            Class activityClass = activity.getClass();
                            long currentTimeMillis = System.currentTimeMillis();
                            MutableObjectLongMap map = AdShowTracker.lastShownTimes;
                            if (currentTimeMillis >= map.getOrDefault(activityClass, 0L) + 60000L) {
                                map.set(activityClass, currentTimeMillis);
                            } else {
                                showBanner = false;
                            }
                        }
                        if (showBanner) {
                            list.add(new PrimaryBannerEntry(bannerUnitId, true));
                        }
                    }
                    if (AdShowTracker.canShowNativeBanner(activity)) {
                        Point point = new Point();
                        DeviceUtils2.getScreenSize(activity, point);
                        point.set((int) DeviceUtils2.pxToDp(point.x), (int) DeviceUtils2.pxToDp(point.y));
                        if (expanded || point.y >= 500) {
                            String nativeUnitId;
                            int height;
                            if (expanded) {
                                nativeUnitId = "ca-app-pub-0000000000000000/0000000003";
                                height = 280;
                            } else {
                                nativeUnitId = "ca-app-pub-0000000000000000/0000000004";
                                height = 80;
                            }
                            int panelHeight = (int) DeviceUtils2.pxToDp(activity.getResources()
                                    .getDimensionPixelSize(R.dimen.bl_more_apps_panel_height));
                            if (panelHeight >= height) {
                                height = panelHeight;
                            }
                            RemoteConfigHolder configHolder = RemoteConfigHolder.holder;
                            FirebaseRemoteConfig config = (FirebaseRemoteConfig) configHolder.config;
                            String layout;
                            if (config != null && configHolder.ready) {
                                try {
                                    layout = config.getString("native_banner_ad");
                                } catch (Throwable e) {
                                    layout = null;
                                }
                            } else {
                                layout = null;
                            }
                            blAdMobNativeBannerAdView nativeView = new blAdMobNativeBannerAdView(activity, layout,
                                    ThemeUtils.isDarkTheme(activity) ? "dark_theme" : "light_theme");
                            list.add(new NativeAdEntry(nativeUnitId, nativeView, height));
                        }
                    }
                    String adaptiveUnitId;
                    if (secondary) {
                        adaptiveUnitId = "ca-app-pub-0000000000000000/0000000005";
                    } else {
                        adaptiveUnitId = "ca-app-pub-0000000000000000/0000000006";
                    }
                    // The first adaptive banner is skipped when both a native and a primary banner are queued.
                    boolean hasNativeEntry = false;
                    boolean hasPrimaryEntry = false;
                    for (int i = 0; i < list.size(); i++) {
                        Object entry = list.get(i);
                        if (entry instanceof NativeAdEntry) {
                            hasNativeEntry = true;
                        } else if (entry instanceof PrimaryBannerEntry) {
                            hasPrimaryEntry = true;
                        }
                    }
                    if (!hasNativeEntry || !hasPrimaryEntry) {
                        list.add(new BannerEntry(adaptiveUnitId, true));
                    }
                    list.add(new BannerEntry(adaptiveUnitId, false));
                    ArrayList entries = controller.bannerHolder.loaders.items;
                    entries.clear();
                    entries.addAll(list);
                    list.clear();
                    controller.load(activity, container);
                }
            }
        }
    }

    // Stores the time for the key (MutableObjectLongMap.set; the open-addressing insert was inlined here).
    private static void insertTime(ObjectLongMapStorage map, Class key, long time) {
        int hash = key.hashCode() * -862048943;
        int spread = hash ^ hash << 16;
        int h1 = spread >>> 7;
        int h2 = spread & 0x7f;
        int mask = map.驤;
        int probeOffset = h1 & mask;
        int probeIndex = 0;
        probe:
        while (true) {
            long[] metadata = map.欞;
            int word = probeOffset >> 3;
            int shift = (probeOffset & 7) << 3;
            long group = metadata[word] >>> shift | metadata[word + 1] << 64 - shift & -(long) shift >> 63;
            long h2Long = h2;
            long matches = group ^ h2Long * 72340172838076673L;
            long candidates = matches - 72340172838076673L & ~matches & 0x8080808080808080L;
            while (true) {
                int slot;
                if (candidates != 0L) {
                    slot = probeOffset + (Long.numberOfTrailingZeros(candidates) >> 3) & mask;
                    if (!ObjectUtils.areEqual(map.孌[slot], key)) {
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    if ((~group << 6 & group & 0x8080808080808080L) == 0L) {
                        probeIndex += 8;
                        probeOffset = probeOffset + probeIndex & mask;
                        break;
                    }
                    int target = map.孌(h1);
                    if (map.న == 0
                            && (map.欞[target >> 3] >> ((target & 7) << 3) & 0xffL) != 254L) {
                        int capacity = map.驤;
                        if (capacity > 8 && Long.compare(map.鷖 * 32L ^ 0x8000000000000000L,
                                capacity * 25L ^ 0x8000000000000000L) <= 0) {
                            long[] meta = map.欞;
                            int cap = map.驤;
                            Object[] keys = map.孌;
                            long[] values = map.鐼;
                            int groupCount = cap + 7 >> 3;
                            for (int g = 0; g < groupCount; g++) {
                                long full = meta[g] & 0x8080808080808080L;
                                meta[g] = 0xfefefefefefefefeL & ~full + (full >>> 7);
                            }
                            int length = meta.length;
                            int lastGroup = length - 2;
                            meta[lastGroup] = meta[lastGroup] & 0xffffffffffffffL
                                    | 0xff00000000000000L;
                            meta[length - 1] = meta[0];
                            int index = 0;
                            while (index != cap) {
                                int indexWord = index >> 3;
                                long indexGroup = meta[indexWord];
                                int indexShift = (index & 7) << 3;
                                long control = indexGroup >> indexShift & 0xffL;
                                if (control == 128L || control != 254L) {
                                    index++;
                                    continue;
                                }
                                Object entryKey = keys[index];
                                int entryHash = (entryKey != null ? entryKey.hashCode() : 0) * -862048943;
                                int entrySpread = entryHash ^ entryHash << 16;
                                int entryH1 = entrySpread >>> 7;
                                int dest = map.孌(entryH1);
                                int home = entryH1 & cap;
                                if ((dest - home & cap) / 8 == (index - home & cap) / 8) {
                                    meta[indexWord] = ~(255L << indexShift) & meta[indexWord]
                                            | (long) (entrySpread & 0x7f) << indexShift;
                                    meta[meta.length - 1] = meta[0] & 0xffffffffffffffL
                                            | 0x8000000000000000L;
                                    index++;
                                } else {
                                    int destWord = dest >> 3;
                                    long destGroup = meta[destWord];
                                    int destShift = (dest & 7) << 3;
                                    if ((destGroup >> destShift & 0xffL) == 128L) {
                                        meta[destWord] = ~(255L << destShift) & destGroup
                                                | (long) (entrySpread & 0x7f) << destShift;
                                        meta[indexWord] = meta[indexWord] & ~(255L << indexShift)
                                                | 128L << indexShift;
                                        keys[dest] = keys[index];
                                        keys[index] = null;
                                        values[dest] = values[index];
                                        values[index] = 0L;
                                    } else {
                                        meta[destWord] = (long) (entrySpread & 0x7f) << destShift
                                                | ~(255L << destShift) & destGroup;
                                        Object swapKey = keys[dest];
                                        keys[dest] = keys[index];
                                        keys[index] = swapKey;
                                        long swapValue = values[dest];
                                        values[dest] = values[index];
                                        values[index] = swapValue;
                                        index--;
                                    }
                                    meta[meta.length - 1] = meta[0] & 0xffffffffffffffL
                                            | 0x8000000000000000L;
                                    index++;
                                }
                            }
                            map.న = ScatterMapKt.loadedCapacity(map.驤) - map.鷖;
                        } else {
                            int newCapacity = ScatterMapKt.normalizeCapacity(map.驤);
                            long[] oldMeta = map.欞;
                            Object[] oldKeys = map.孌;
                            long[] oldValues = map.鐼;
                            int oldCapacity = map.驤;
                            map.鐼(newCapacity);
                            long[] newMeta = map.欞;
                            Object[] newKeys = map.孌;
                            long[] newValues = map.鐼;
                            int newMask = map.驤;
                            for (int j = 0; j < oldCapacity; j++) {
                                if ((oldMeta[j >> 3] >> ((j & 7) << 3) & 0xffL) < 128L) {
                                    Object entryKey = oldKeys[j];
                                    int entryHash = (entryKey != null ? entryKey.hashCode() : 0)
                                            * -862048943;
                                    int entrySpread = entryHash ^ entryHash << 16;
                                    int dest = map.孌(entrySpread >>> 7);
                                    int destWord = dest >> 3;
                                    int destShift = (dest & 7) << 3;
                                    newMeta[(dest - 7 & newMask) + (newMask & 7) >> 3] = newMeta[destWord] = newMeta[destWord]
                                            & ~(255L << destShift)
                                            | (long) (entrySpread & 0x7f) << destShift;
                                    newKeys[dest] = entryKey;
                                    newValues[dest] = oldValues[j];
                                }
                            }
                        }
                        target = map.孌(h1);
                    }
                    map.鷖++;
                    int growthLimit = map.న;
                    long[] meta = map.欞;
                    int targetWord = target >> 3;
                    long targetGroup = meta[targetWord];
                    int targetShift = (target & 7) << 3;
                    map.న = growthLimit - ((targetGroup >> targetShift & 0xffL) == 128L ? 1 : 0);
                    int cap = map.驤;
                    meta[(target - 7 & cap) + (cap & 7) >> 3] = meta[targetWord] = ~(255L << targetShift)
                            & targetGroup | h2Long << targetShift;
                    slot = ~target;
                }
                if (slot < 0) {
                    slot ^= 0xffffffff;
                }
                map.孌[slot] = key;
                map.鐼[slot] = time;
                break probe;
            }
        }
    }

    public boolean isDigitAhead() {
        ParsePosition parsePosition = (ParsePosition) this.value;
        return parsePosition.getIndex() < ((String) this.extra).length() && '0' <= ((String) this.extra).charAt(parsePosition.getIndex()) && ((String) this.extra).charAt(parsePosition.getIndex()) <= '9';
    }

    public TaggedHolder copy() {
        MutableLongLongMap obj = new MutableLongLongMap();
        LongLongMap obj2 = ((MutableLongLongMap) this.value);
        long[] jArr = obj2.keys;
        long[] jArr2 = obj2.values;
        long[] jArr3 = obj2.metadata;
        int length = jArr3.length + -2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = jArr3[i];
                if ((((~j) << 7) & j & -9187201950435737472L) != -9187201950435737472L) {
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    int i3 = 0;
                    while (i3 < i2) {
                        if (((j & 255) < 128 ? 1 : 0) != 0) {
                            int i4 = (i << 3) + i3;
                            obj.put(jArr[i4], jArr2[i4]);
                        }
                        j >>= 8;
                        i3++;
                    }
                    if (i2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        MutableLongIntMap obj3 = new MutableLongIntMap();
        obj3.putAll((MutableLongIntMap) this.extra);
        MutableLongIntMap obj4 = new MutableLongIntMap();
        obj4.putAll((MutableLongIntMap) this.holder);
        return new TaggedHolder(obj, obj3, obj4);
    }

    public int parseYear() throws ParseException {
        ParsePosition parsePosition = (ParsePosition) this.value;
        int parseDigits = parseDigits(4, 8, false);
        if (parseDigits >= 1900) {
            return parseDigits;
        }
        parsePosition.setIndex(parsePosition.getIndex() - 4);
        while (((String) this.extra).charAt(parsePosition.getIndex() - 1) == '0') {
            parsePosition.setIndex(parsePosition.getIndex() - 1);
        }
        throw new ParseException("Invalid year", parsePosition.getIndex());
    }

    public int parseTimeZone() throws ParseException {
        return parseZoneOffset();
    }

    public void skipFwsBeforeTime() throws ParseException {
        expectFws();
    }

    public int parseHour() throws ParseException {
        return parseDigits(2, 2, false);
    }

    /** Two digits (MailDateFormat's parseMinute, as parseHour). */
    public int parseMinute() throws ParseException {
        return parseDigits(2, 2, false);
    }
}
