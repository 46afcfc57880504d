/*
 * A fragment that fills a StackedBarView from two view models: a DayCountViewModel and a
 * DateRangeViewModel. The DayCountViewModel's store and extras come from StoreProducer instances.
 * The DateRangeViewModel resolves everything through one shared lazy strategy. When
 * onLazyViewCreated runs, a SparseKeyList for the fragment becomes the bar's data source, and a
 * ListFrg found under R.id.list has firstLoad cleared. Three observers then watch end time,
 * results and loading through UsageViewModelCallback modes 0, 1 and 2.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ListFrg;
import com.lorsaza.gphone.uninstaller.comm.StackedBarView;

public final class CategoryHeatmapFragment extends LazyPagerFragment {
    /**
     * Property reference used as the lookup key for the stacked bar view.
     */
    public static final ChartColor[] viewBindings = {new PropertyReference(CategoryHeatmapFragment.class, "m_vStackedBar", "getM_vStackedBar()Lcom/lorsaza/gphone/uninstaller/comm/StackedBarView;")};
    public static final SocketPlatform BAR_CONFIG = new SocketPlatform(17);
    public final ViewModelLazy statsViewModel;
    public final ViewModelLazy summaryViewModel;
    public final Lazy2 maxBarsLazy;
    public final ViewFinder stackedBar;
    public SparseKeyList chartListener;
    public CategoryStats chartAdapter;
    public final Lazy2 colorLazy;

    public CategoryHeatmapFragment() {
        HeatmapSupplier maxBarsFactory = new HeatmapSupplier(this, 0);
        KClassImpl statsKClass = ReflectionProvider.getOrCreateKotlinClass(DayCountViewModel.class);
        StoreProducer statsStoreProducer = new StoreProducer(this, 0);
        StoreProducer extrasProducer = new StoreProducer(this, 1);
        // ViewModelLazy takes the factory producer third, so HeatmapSupplier mode 0 supplies the
        // DayCountViewModel factory. StoreProducer mode 0 supplies the store and mode 1 the
        // creation extras.
        this.statsViewModel = new ViewModelLazy<>(statsKClass, statsStoreProducer, maxBarsFactory, extrasProducer);
        StoreProducer weekOffsetFactory = new StoreProducer(this, 2);
        // The strategy wrapping StoreProducer mode 2 is shared by the summary store, factory and
        // extras producers, so all three use the same resolved value.
        LazyValue summaryLazy = ImageUtils.createStrategy(3, new FunctionRef(15, weekOffsetFactory));
        KClassImpl summaryKClass = ReflectionProvider.getOrCreateKotlinClass(DateRangeViewModel.class);
        ViewModelFactoryProvider4 summaryStoreProducer = new ViewModelFactoryProvider4(summaryLazy, 9);
        StoreOwnerExtrasSupplier summaryExtras = new StoreOwnerExtrasSupplier(summaryLazy);
        SummaryFactoryGetter summaryFactoryProducer = new SummaryFactoryGetter(this, summaryLazy);
        this.summaryViewModel = new ViewModelLazy<>(summaryKClass, summaryStoreProducer, summaryFactoryProducer, summaryExtras);
        HeatmapSupplier colorFactory = new HeatmapSupplier(this, 1);
        this.maxBarsLazy = new Lazy2(colorFactory);
        this.stackedBar = ArrayUtils.createViewFinder(this, R.id.stacked_bar);
        HeatmapSupplier colorFactory2 = new HeatmapSupplier(this, 2);
        this.colorLazy = new Lazy2(colorFactory2);
    }

    @Override
    public final void onLazyViewCreated(View view) {
        // Every lazy view creation makes a new SparseKeyList, which replaces the previous one
        // before the bar is pointed at it.
        this.chartListener = new SparseKeyList(this);
        StackedBarView v = (StackedBarView) stackedBar.find(this, viewBindings[0]);
        StackedBarView.setDataSource(v, this.chartListener);
        // instanceof is false for null, so a missing or different child fragment is skipped.
        Fragment fragment = 欘().韇(R.id.list);
        if (fragment instanceof ListFrg) {
            ((ListFrg) fragment).firstLoad = false;
        }
        // All three observers share this owner, so their delivery starts and stops with its
        // lifecycle.
        LifecycleOwner owner = 騹();
        LiveData endTimeLiveData = ((DateRangeViewModel) summaryViewModel.getValue()).endTime;
        UsageViewModelCallback endTimeChangedCallback = new UsageViewModelCallback(this, 0);
        endTimeLiveData.observe(owner, new ObserverWrapper(endTimeChangedCallback, 9));

        LiveData resultListLiveData = ((DayCountViewModel) statsViewModel.getValue()).resultLiveData;
        UsageViewModelCallback resultChangedCallback = new UsageViewModelCallback(this, 1);
        resultListLiveData.observe(owner, new ObserverWrapper(resultChangedCallback, 9));

        QueriesDao loadingLiveData = ((DayCountViewModel) statsViewModel.getValue()).loading;
        UsageViewModelCallback loadingChangedCallback = new UsageViewModelCallback(this, 2);
        loadingLiveData.observe(owner, new ObserverWrapper(loadingChangedCallback, 9));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters.
        return inflater.inflate(R.layout.category_heatmap_view_frg, parent, false);
    }
}
