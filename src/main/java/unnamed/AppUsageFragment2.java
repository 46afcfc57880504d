/*
 * Fragment that shows usage for a chosen day: a date title, three cards indexed into todayUsage
 * and three indexed into weekUsage. onCreateView inflates and keeps the root. onViewCreated finds
 * and tags the cards, sets this fragment as their click listener and attaches observers to the
 * view lifecycle owner. onClick turns a tag back into a list index to open the matching detail
 * screen. The two view models come from lazy holders, and UsageTimeViewModel keeps the selected
 * time in saved state.
 */
package unnamed;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelLazy;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AppUsageFragment2 extends BaseFragment4
    implements View.OnClickListener {
    /**
     * propertyRefs[0] is the key passed with every titleView lookup.
     */
    public static final KProperty[] propertyRefs = {new PropertyReference1Impl(AppUsageFragment2.class, "m_tvCardSubTitle",
            "getM_tvCardSubTitle()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(AppUsageFragment2.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;", 0)};
    public static final CaseAction CASE_ACTION = new CaseAction((byte) 5);
    /**
     * Saved-state key for the selected time, made from the class name.
     */
    public static final String SAVED_TIME_KEY = (AppUsageFragment2.class.getName() + ".tm");
    public static final String TAG = AppUsageFragment2.class.getName();
    public View rootView;
    public final ViewModelLazy usageViewModelHolder;
    public final ViewModelLazy dayViewModelHolder;
    public final ViewProperty titleView;
    public final ViewProperty progressView;
    public final ArrayList cardViews;
    public final ArrayList cardSubtitles;
    public final ArrayList cardTitles;
    public final ArrayList cardExtras;
    public final ArrayList appCardViews;
    public final ArrayList appCardSubtitles;
    public final ArrayList appCardTitles;

    public AppUsageFragment2() {
        super(0);
        // Both view models are built the same way: an owner supplier behind a lazy provider, store
        // and extras accessors with their own selectors, and a UsageFactory. The value is resolved
        // on the first getValue.
        OwnerSupplier ownerFactory = new OwnerSupplier(this, (byte) 0);
        final kotlin.Lazy usageOwnerLazy = LazyFactory.lazyOf(3, new ViewModelInit(ownerFactory, (byte) 1));
        KClass usageClass = Reflection.getOrCreateKotlinClass(UsageTimeViewModel.class);
        ProviderAccessor usageStoreAccessor = new ProviderAccessor(usageOwnerLazy, (byte) 10);
        ProviderAccessor usageExtrasAccessor = new ProviderAccessor(usageOwnerLazy, (byte) 11);
        UsageFactory usageFactory = new UsageFactory(this, usageOwnerLazy, (byte) 1);
        this.usageViewModelHolder = new ViewModelLazy(usageClass, usageStoreAccessor, usageFactory, usageExtrasAccessor);
        OwnerSupplier dayOwnerFactory = new OwnerSupplier(this, (byte) 1);
        final kotlin.Lazy dayOwnerLazy = LazyFactory.lazyOf(3, new ViewModelInit(dayOwnerFactory, (byte) 2));
        KClass dayClass = Reflection.getOrCreateKotlinClass(EventViewModel.class);
        ProviderAccessor dayStoreAccessor = new ProviderAccessor(dayOwnerLazy, (byte) 12);
        ProviderAccessor dayExtrasAccessor = new ProviderAccessor(dayOwnerLazy, (byte) 13);
        UsageFactory dayFactory = new UsageFactory(this, dayOwnerLazy, (byte) 0);
        this.dayViewModelHolder = new ViewModelLazy(dayClass, dayStoreAccessor, dayFactory, dayExtrasAccessor);
        this.titleView = ViewFinder2.bindView(this, 2131296476);
        this.progressView = ViewFinder2.bindView(this, 2131297752);
        // Filled in onViewCreated in card order, so a list position equals the card's tag minus
        // its base, which onClick relies on.
        this.cardViews = new ArrayList();
        this.cardSubtitles = new ArrayList();
        this.cardTitles = new ArrayList();
        this.cardExtras = new ArrayList();
        this.appCardViews = new ArrayList();
        this.appCardSubtitles = new ArrayList();
        this.appCardTitles = new ArrayList();
    }

    public final UsageTimeViewModel getUsageViewModel() {
        return (UsageTimeViewModel) this.usageViewModelHolder.getValue();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        FragmentActivity activity = this.requireActivity();
        if (id == 2131297577) {
            // The dedicated button opens the day log for the current time with tab memory off and
            // tab index 4.
            Intent intent = UsageLogOfDayWnd.createIntent(activity, this.getUsageViewModel().getTodayMillis());
            intent.putExtra(UsageLogOfDayWnd.EXTRA_REMEMBER_TAB, false);
            intent.putExtra(UsageLogOfDayWnd.EXTRA_TAB_INDEX, 4);
            activity.startActivity(intent);
            return;
        }
        // Views with no tag give null and are ignored.
        Integer tag = (Integer) v.getTag();
        if (tag != null) {
            int tagValue = tag;
            // Tags 128..255 are the app cards, 256 and above the day cards.
            if (128 <= tagValue && tagValue < 256) {
                // For example, tag 129 gives index 1 and opens the options screen for
                // todayList.get(1), passing that card's subtitle view. The null and size checks
                // cover data that is not loaded yet or has fewer than three entries.
                int index = tag.intValue() - 128;
                List todayList = (List) this.getUsageViewModel().todayUsage.getValue();
                if (todayList != null && index < todayList.size()) {
                    AppObj app = (AppObj) todayList.get(index);
                    AppOpts2Wnd.launchByPackage(activity, app.packageName, app.label, (View) this.cardSubtitles.get(index), false);
                }
            } else if (tag.intValue() >= 256) {
                // For example, tag 257 gives index 1 and opens the day log for weekList.get(1),
                // using that entry's index.
                int index = tag.intValue() - 256;
                List weekList = (List) this.getUsageViewModel().weekUsage.getValue();
                if (weekList != null && index < weekList.size()) {
                    DayUsageEntry entry = (DayUsageEntry) weekList.get(index);
                    UsageLogOfDayWnd.launchWithTransition(activity, this.getUsageViewModel().getTodayMillis(), entry.index, null);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int[] cardIds = new int[]{2131296381, 2131296382, 2131296383};

        for (int i = 0; i < 3; ++i) {
            ViewGroup cardView = (ViewGroup) this.findView(cardIds[i]);
            // Tags 128 to 130; the three child lists are appended in the same order, so they share
            // indexes.
            cardView.setTag(i + 128);
            cardView.setOnClickListener(this);
            this.cardViews.add(cardView);
            this.cardSubtitles.add(ViewFinder3.findChildView(cardView, 2131297373));
            this.cardTitles.add(ViewFinder3.findChildView(cardView, 2131297945));
            this.cardExtras.add(ViewFinder3.findChildView(cardView, 2131296706));
        }

        int[] appIds = new int[]{2131296487, 2131296488, 2131296489};
        Resources resources = this.getResources();
        // One tint, computed once and applied to every app card icon.
        ColorStateList iconTint = ColorStateList.valueOf(resources.getColor(2131099842, null));

        for (int i = 0; i < 3; ++i) {
            ViewGroup card = (ViewGroup) this.findView(appIds[i]);
            // Tags 256 to 258, matching the branch that reads weekUsage.
            card.setTag(i + 256);
            card.setOnClickListener(this);
            this.appCardViews.add(card);
            this.appCardSubtitles.add(ViewFinder3.findChildView(card, 2131297945));
            this.appCardTitles.add(ViewFinder3.findChildView(card, 2131296706));
            ImageView iconView = (ImageView) ViewFinder3.findChildView(card, 2131297373);
            iconView.setImageResource(2131230996);
            iconView.setImageTintList(iconTint);
        }

        this.findView(2131297577).setOnClickListener(this);
        // The title shows the saved time as a single-date range, since start and end are the same
        // value.
        if (this.cardView != null) {
            TextView dateText = (TextView) this.titleView.getValue(this, propertyRefs[0]);
            long todayMillis = this.getUsageViewModel().getTodayMillis();
            CharSequence formattedTime = DateUtils.formatDateRange(dateText.getContext(), todayMillis, todayMillis, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
            dateText.setText(formattedTime);
        }

        TextView titleText = (TextView) this.titleView.getValue(this, propertyRefs[0]);
        CheckableItem.Listener callback = (item, visible) -> { if (visible) { this.getUsageViewModel().refresh(); item.dispose(); } };
        new CheckableItem(this, titleText, callback);
        androidx.lifecycle.LifecycleOwner owner = this.getViewLifecycleOwner();
        RangeSelector rangeSelector = this.getUsageViewModel().rangeSelector;
        androidx.lifecycle.LifecycleOwner lifecycleHost = this.getViewLifecycleOwner();
        // The lifecycle host is initialized before its registry is used, so rangeSelector follows
        // the view's lifecycle.
        lifecycleHost.getLifecycle();
        lifecycleHost.getLifecycle().addObserver(rangeSelector);
        ObservableValue observer = this.getUsageViewModel().dayUsage;
        UsageObserver observable = new UsageObserver(this, (byte) 0);
        // Each observable gets its own UsageObserver case (0, 1 or 2), and the day view model gets
        // a UiUpdateHandler, all tied to the view lifecycle owner.
        observer.observe(owner, new ObserverWrapper(observable, (byte) 23));
        ((EventViewModel) this.dayViewModelHolder.getValue()).observeRefresh(owner, new UiUpdateHandler(this, (byte) 8));
        observer = this.getUsageViewModel().todayUsage;
        observable = new UsageObserver(this, (byte) 1);
        observer.observe(owner, new ObserverWrapper(observable, (byte) 23));
        observer = this.getUsageViewModel().weekUsage;
        observable = new UsageObserver(this, (byte) 2);
        observer.observe(owner, new ObserverWrapper(observable, (byte) 23));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching and kept in rootView.
        View view = inflater.inflate(2131493275, container, false);
        this.rootView = view;
        return view;
    }

    public static final class UsageTimeViewModel extends Refresher {
        public static final KProperty[] PROPERTIES = {new MutablePropertyRefImpl(UsageTimeViewModel.class, "m_lTime", "getM_lTime()J", 0)};
        public final SavedStateProperty timeProperty;
        public final MutableObservable todayUsage;
        public final MutableObservable weekUsage;
        public final RangeSelector rangeSelector;
        /** True while LoadUsageBlock loads the day's cards (the progress view follows it). */
        public final MutableObservable dayUsage = new MutableObservable();

        public UsageTimeViewModel(androidx.lifecycle.SavedStateHandle stateStore) {
            String key = AppUsageFragment2.SAVED_TIME_KEY;
            Long initialTime = 0L;
            KProperty timeRef = PROPERTIES[0];
            // Fall back to the property name as the saved-state key.
            if (key == null) {
                key = ((CallableRef) timeRef).getName();
            }
            // 0 is stored only when no value exists, so a restored time survives recreation, and
            // timeProperty reads and writes under this key.
            if (!stateStore.contains(key)) {
                stateStore.set(key, initialTime);
            }
            timeProperty = new SavedStateProperty(stateStore, key);
            todayUsage = new MutableObservable();
            weekUsage = new MutableObservable();
            rangeSelector = new RangeSelector(this, 204);
            // refresh runs last, after all fields are assigned, so anything it triggers finds them
            // set.
            refresh();
        }

        public final long getTodayMillis() {
            KProperty timeRef = PROPERTIES[0];
            // Read through Number, so any numeric type stored under the key works; the value is 0
            // until a time is saved.
            return ((Number) timeProperty.getValue(this, timeRef)).longValue();
        }

        @Override
        public final Object load(kotlin.coroutines.Continuation continuation) {
            // The load runs on the background dispatcher. The suspended marker is handed back so
            // the coroutine can resume later; otherwise the result is Unit.
            Object result = CoroutineRunner.withContext(AppDispatchers.background, new LoadUsageBlock(this, null), continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
            return Unit.INSTANCE;
        }
    }
}
