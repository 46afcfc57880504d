/*
 * Shows a one-day card with three app rows, three category rows and a "more" button. The
 * constructor sets up two lazily created view models: CardOneState, which keeps the day's
 * timestamp in saved state and holds the app and category lists, and a RefreshViewModel.
 * onCreateView inflates the layout. onViewCreated collects each row's child views into lists by
 * position, tags each row with its position, fills in the date subtitle and attaches the LiveData
 * observers. onClick turns a row's tag back into a position in the current LiveData list and opens
 * either the app's options or the day's usage log.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogOfDayWnd;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CardOne extends BaseFrg
  implements View.OnClickListener {
  /**
   * Property descriptors passed to the lazy view refs when they are read; entry 0 goes with
   * cardSubtitle, as in onViewCreated.
   */
  public static final KProperty[] viewProperties = {new kotlin.jvm.internal.PropertyReference1Impl(CardOne.class, "m_tvCardSubTitle",
          "getM_tvCardSubTitle()Landroid/widget/TextView;", 0),
          new kotlin.jvm.internal.PropertyReference1Impl(CardOne.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;", 0)};

  public static final Companions COMPANION = new Companions(1);

  /**
   * Key under which CardOneState stores the day's time in SavedStateHandle: the class name plus
   * ".tm".
   */
  public static final String TIME_KEY;

  public static final String CLASS_NAME;

  public View rootView;

  public final ViewModelLazy timeViewModel;

  public final ViewModelLazy overUseViewModel;

  public final ViewProperty cardSubtitle;

  public final ViewProperty progressBar;

  /**
   * These lists are filled in onViewCreated in row order. Entry i of the app lists belongs to the
   * row tagged 0x80+i and matches position i in appsLiveData. The category lists work the same way
   * with tags 0x100+i.
   */
  public final ArrayList appItemViews;
  public final ArrayList appIconViews;
  public final ArrayList appTitleViews;
  public final ArrayList appDescViews;
  public final ArrayList categoryItemViews;
  public final ArrayList categoryTitleViews;
  public final ArrayList categoryDescViews;

  static {
    String name = CardOne.class.getName();
    TIME_KEY = name.concat(".tm");
    CLASS_NAME = name;
  }

  public CardOne() {
    super(0);
    // Both view models are built the same way: an owner producer, resolved once through a lazy
    // value, feeds the store, extras and factory producers. Each model is therefore scoped to that
    // owner and created only on first getValue.
    OwnerSupplier timeOwner = new OwnerSupplier(this, (byte) 0);
    Lazy timeOwnerLazy = LazyFactory.create(3, new ViewModelInit(timeOwner, (byte) 7));
    KClass timeClass = Reflection.getOrCreateKotlinClass(CardOneState.class);
    ProviderAccessor timeStore = new ProviderAccessor(timeOwnerLazy, (byte) 22);
    ProviderAccessor timeExtras = new ProviderAccessor(timeOwnerLazy, (byte) 23);
    UsageFactory timeFactory = new UsageFactory(this, timeOwnerLazy, (byte) 0);
    timeViewModel = new ViewModelLazy<>(timeClass, timeStore, timeFactory, timeExtras);
    OwnerSupplier refreshOwner = new OwnerSupplier(this, (byte) 1);
    Lazy refreshOwnerLazy = LazyFactory.create(3, new ViewModelInit(refreshOwner, (byte) 8));
    KClass refreshClass = Reflection.getOrCreateKotlinClass(EventViewModel.class);
    ProviderAccessor refreshStore = new ProviderAccessor(refreshOwnerLazy, (byte) 24);
    ProviderAccessor refreshExtras = new ProviderAccessor(refreshOwnerLazy, (byte) 25);
    UsageFactory refreshFactory = new UsageFactory(this, refreshOwnerLazy, (byte) 1);
    overUseViewModel = new ViewModelLazy<>(refreshClass, refreshStore, refreshFactory, refreshExtras);
    // These refs find the views with these ids on demand. They are read with the matching
    // viewProperties entry.
    cardSubtitle = ViewFinder2.bindView(this, R.id.card_subtitle);
    progressBar = ViewFinder2.bindView(this, R.id.progress);
    appItemViews = new ArrayList();
    appIconViews = new ArrayList();
    appTitleViews = new ArrayList();
    appDescViews = new ArrayList();
    categoryItemViews = new ArrayList();
    categoryTitleViews = new ArrayList();
    categoryDescViews = new ArrayList();
  }

  @Override
  public final void onClick(View v) {
    final int id = v.getId();
    final FragmentActivity act = requireHostActivity();
    // The "more" button opens the usage log for the stored day with page 4 and the flag false. The
    // return keeps the tag handling below from running.
    if (id == R.id.more) {
      Intent intent = UsageLogOfDayWnd.createIntent(act, getTimeViewModel().getTime());
      intent.putExtra(UsageLogOfDayWnd.EXTRA_FLAG, false);
      intent.putExtra(UsageLogOfDayWnd.EXTRA_PAGE, 4);
      act.startActivity(intent);
      return;
    }
    // tags 0x80..0xff mark app rows, tags from 0x100 mark category rows
    final Integer tagValue = (Integer) v.getTag();
    // A view with no tag is ignored. Only rows tagged in onViewCreated reach the decoding below.
    if (tagValue != null) {
      final int tag = tagValue;
      // Example: tag 0x81 gives pos 1, which is the second entry of appsLiveData and the second
      // icon view.
      if (0x80 <= tag && tag < 0x100) {
        final int pos = tag - 0x80;
        final List it = (List) getTimeViewModel().appsLiveData.getValue();
        // The list may not be loaded yet or may hold fewer than three entries. In that case the
        // click does nothing.
        if (it != null && pos < it.size()) {
          final AppObj app = (AppObj) it.get(pos);
          AppOpts2Wnd.launchFromPackage(act, app.packageName, app.label, (View) appIconViews.get(pos), false);
          return;
        }
      } else if (tag >= 0x100) {
        // Example: tag 0x102 gives pos 2, the third category. Its type is passed with the stored
        // day to the usage log.
        final int pos = tag - 0x100;
        final List it = (List) getTimeViewModel().categoriesLiveData.getValue();
        if (it != null && pos < it.size()) {
          final StorageUsage category = (StorageUsage) it.get(pos);
          UsageLogOfDayWnd.launchWithTransition(act, getTimeViewModel().getTime(), category.type, null);
        }
      }
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Rows are looked up in a fixed order, so a row's tag and its index in the view lists always
    // agree.
    int[] appIds = {R.id.app1, R.id.app2, R.id.app3};
    for (int i = 0; i < 3; i++) {
      ViewGroup itemView = (ViewGroup) findView(appIds[i]);
      itemView.setTag(Integer.valueOf(0x80 + i));
      itemView.setOnClickListener(this);
      appItemViews.add(itemView);
      appIconViews.add(ViewFinder2.findChildView(itemView, R.id.icon));
      appTitleViews.add(ViewFinder2.findChildView(itemView, R.id.title));
      appDescViews.add(ViewFinder2.findChildView(itemView, R.id.desc1));
    }

    int[] categoryIds = {R.id.category1, R.id.category2, R.id.category3};
    Resources resources = requireResources();
    // One grey tint is built once and applied to all three category icons, which all get the same
    // category drawable.
    ColorStateList tint = ColorStateList.valueOf(resources.getColor(R.color.bl_material_grey_500, null));
    for (int i = 0; i < 3; i++) {
      ViewGroup itemView = (ViewGroup) findView(categoryIds[i]);
      itemView.setTag(Integer.valueOf(0x100 + i));
      itemView.setOnClickListener(this);
      categoryItemViews.add(itemView);
      categoryTitleViews.add(ViewFinder2.findChildView(itemView, R.id.title));
      categoryDescViews.add(ViewFinder2.findChildView(itemView, R.id.desc1));
      ImageView imageView = (ImageView) ViewFinder2.findChildView(itemView, R.id.icon);
      imageView.setImageResource(R.drawable.ic_action_category);
      imageView.setImageTintList(tint);
    }

    findView(R.id.more).setOnClickListener(this);
    // The subtitle shows the stored day. Start and end are the same instant, so DateUtils formats
    // a single date with the given flags.
    if (fragmentView != null) {
      TextView subtitleView = (TextView) cardSubtitle.getValue(this, viewProperties[0]);
      long time = getTimeViewModel().getTime();
      subtitleView.setText(DateUtils.formatDateRange(subtitleView.getContext(), time, time, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
    }

    TextView subtitleView = (TextView) cardSubtitle.getValue(this, viewProperties[0]);
    CheckableItem.Listener callback = (item, visible) -> { if (visible) { getTimeViewModel().scheduleRefresh(); item.dispose(); } };
    // The controller gets the subtitle view and a callback to this fragment. The instance is not
    // stored here.
    new CheckableItem(this, subtitleView, callback);
    LifecycleOwner owner = getViewLifecycleOwner();
    getViewLifecycleOwner().getLifecycle().addObserver(getTimeViewModel().loadTrigger);
    LiveData stateData = getTimeViewModel().loading;
    StateCallback stateCallback = new StateCallback(this, 0);
    // Observers are tied to the view lifecycle owner, so LiveData stops delivering once the view
    // is destroyed. The StateCallback index picks the handler: 0 for state, 1 for apps, 2 for
    // categories.
    stateData.observe(owner, new ObserverAdapter(stateCallback, 24));
    ((EventViewModel) overUseViewModel.getValue()).observeRefresh(owner, new StateCallback(this, 3));
    LiveData appsData = getTimeViewModel().appsLiveData;
    StateCallback appsCallback = new StateCallback(this, 1);
    appsData.observe(owner, new ObserverAdapter(appsCallback, 24));
    LiveData categoriesData = getTimeViewModel().categoriesLiveData;
    StateCallback categoriesCallback = new StateCallback(this, 2);
    categoriesData.observe(owner, new ObserverAdapter(categoriesCallback, 24));
  }

  /** The card's reload on a refresh event (UiUpdateObserver kind 8): its day-usage state. */
  public final UpdateHandler getUpdateHandler() {
    return getTimeViewModel();
  }

  /**
   * Creates the view model on the first call and returns the same instance after that. All reads
   * of the time and the lists go through here.
   */
  public final CardOneState getTimeViewModel() {
    return (CardOneState) timeViewModel.getValue();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is kept in rootView as well as returned. attachToRoot is false because the
    // fragment's container adds the view itself.
    return this.rootView =
            inflater.inflate(R.layout.dash_today_over_use_apps_and_categories_frg, container, false);
  }

  /**
   * View model for the card: it keeps the day's time in SavedStateHandle so it survives state
   * restore, exposes app and category LiveData, and loads its data on a background dispatcher.
   */
  public static final class CardOneState extends DebouncedRefreshViewModel {
    public static final KProperty[] timeProperties = {new MutablePropertyRefImpl(CardOneState.class, "m_lTime", "getM_lTime()J", 0)};

    public final SavedStateProperty timeState;

    public final MutableLiveData appsLiveData;

    public final MutableLiveData categoriesLiveData;

    public final ContentObserverSync loadTrigger;

    /**
     * The key falls back to the property name only when TIME_KEY is null, and the static
     * initializer always sets it. 0 is written through 孌 only when the key is absent, so a
     * restored time is kept.
     */
    public CardOneState(SavedStateHandle handle) {
      String key = TIME_KEY;
      Long initial = 0L;
      KProperty property = timeProperties[0];
      if (key == null) {
        key = property.getName();
      }
      if (!handle.contains(key)) {
        handle.set(key, initial);
      }
      this.timeState = new SavedStateProperty(handle, key);
      this.appsLiveData = new MutableLiveData<>();
      this.categoriesLiveData = new MutableLiveData<>();
      this.loadTrigger = new ContentObserverSync(this, 204);
      // startLoading runs last, after timeState, both LiveData fields and loadTrigger have been
      // assigned.
      this.scheduleRefresh();
    }

    @Override
    public final Object loadData(kotlin.coroutines.Continuation cont) {
      // Runs LoadDataBlock on the background dispatcher. If withContext suspends, the suspension
      // marker is passed back up, as Kotlin coroutines expect. Otherwise it returns Unit.
      Object result = CoroutineUtils.withContext(AppDispatchers.BACKGROUND, new LoadDataBlock(this, null), cont);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
        return result;
      }
      return Unit.INSTANCE;
    }

    public final long getTime() {
      KProperty property = timeProperties[0];
      // The value is read through timeState as a Number and converted to long, giving 0 when only
      // the initial value was ever stored.
      return ((Number) timeState.getValue(this, property)).longValue();
    }
  }
}
