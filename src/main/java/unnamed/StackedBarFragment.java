/*
 * Abstract fragment that feeds a stacked bar chart view from view models. The constructor sets up
 * lazy view model delegates and a view lookup by resource id. onViewCreated creates the adapter
 * and attaches it as the chart's data source, then clears the initial-load flag on a child list
 * fragment. It then subscribes to the count, day-state and error live data with the view lifecycle
 * as owner. Subclasses supply bindFragment.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.ListFrg;
import com.lorsaza.gphone.uninstaller.comm.StackedBarView;

public abstract class StackedBarFragment extends BaseFragment{
   /**
    * Property descriptor passed to the view delegate's getValue; entry 0 stands for the stacked
    * bar view.
    */
   public static final ChartSeriesArray[] delegatedProperties=new ChartSeriesArray[]{new PropertyRef(StackedBarFragment.class,"m_vStackedBar","getM_vStackedBar()Lcom/lorsaza/gphone/uninstaller/comm/StackedBarView;")};
   public ValueListSource adapter;
   public CounterTable stackedBarModel;
   public final LazyViewModel usageLogModel$delegate=new LazyViewModel(ClassRef.of(UsageLogModel.class),new FragmentProvider(this,(byte)0),new FragmentInitializer(this,(byte)0),new FragmentProvider(this,(byte)1));
   public final LazyViewModel usageModel$delegate;
   public final MessagePriority downPosition;
   public final ViewProperty m_vStackedBar$delegate;
   
   public StackedBarFragment(){
      FragmentProvider fragmentProvider=new FragmentProvider(this,(byte)2);
      // usageModel resolves through this lazily computed provider, which its factories and its
      // initializer share.
      ValueProvider valueProvider=LazyUtils.lazy(3,new ProviderWrapper(fragmentProvider,(byte)1));
      this.usageModel$delegate=new LazyViewModel(ClassRef.of(UsageViewModel.class),new ViewModelFactory(valueProvider,(byte)0),new ViewModelInitializer2(this,valueProvider,(byte)0),new ViewModelFactory(valueProvider,(byte)1));
      this.downPosition=new MessagePriority(new FragmentInitializer(this,(byte)1));
      this.m_vStackedBar$delegate=ViewFinder2.find(this,2131297873);
   }
   public abstract void bindFragment(Fragment fragment);
   @Override
   public final void onViewCreated(View view){
      Fragment findFragmentById;
      LifecycleHost viewLifecycleOwner;
      adapter=new ValueListSource(this);
      StackedBarView stackedBarView=(StackedBarView)m_vStackedBar$delegate.getValue(this,delegatedProperties[0]);
      StackedBarView.setDataSource(stackedBarView,adapter);
      // Only a ListFrg child has its initialLoad flag cleared; any other fragment, or none, is
      // left as is.
      findFragmentById=getChildFragmentManager().findFragmentById(2131297430);
      if(findFragmentById instanceof ListFrg){
         ((ListFrg)findFragmentById).initialLoad=false;
      }
      viewLifecycleOwner=getLifecycleOwner();
      ((UsageViewModel)usageModel$delegate.getValue()).counts.observe(viewLifecycleOwner,new ObserverWrapper(new FragmentObserver(this,(byte)0),(byte)1));
      ((UsageLogModel)usageLogModel$delegate.getValue()).dayState.observe(viewLifecycleOwner,new ObserverWrapper(new FragmentObserver(this,(byte)1),(byte)1));
      ((UsageLogModel)usageLogModel$delegate.getValue()).errors.observe(viewLifecycleOwner,new ObserverWrapper(new FragmentObserver(this,(byte)2),(byte)1));
   }
}
