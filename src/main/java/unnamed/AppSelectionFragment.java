/*
 * Shows apps in a RecyclerView and lets the user pick them by package name, with selectedPackages
 * as the single record of the selection. setAppSelected and selectAll change the set, then refresh
 * the action-mode title, the host window's count and the adapter. setAppSelected also starts an
 * action mode when the set becomes non-empty and finishes it when it empties. onViewCreated
 * prepares the list, observes the view model's app list and status, and restores what
 * onSaveInstanceState saved.
 */
package unnamed;


import kotlin.reflect.KProperty;
import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.LifecycleOwner;

public final class AppSelectionFragment extends BaseFragment3 {
   /**
    * Property references used as keys for the view properties: index 0 is the empty text, 1 the
    * progress bar and 2 the list.
    */
   public static final KProperty[] VIEW_FIELDS;
   public static final PolicyUtils SERIALIZER;
   public static final String CLASS_NAME;
   public static final String KEY_SELECTED;
   public static final String KEY_ACTION_MODE;
   /**
    * Created lazily from three ViewModelLambda producers, told apart by byte tags 0, 1 and 2.
    */
   public final ViewModelLazy viewModel;
   public final ViewProperty emptyView;
   public final ViewProperty progressView;
   public final ViewProperty recyclerView;
   public String searchQuery;
   /**
    * Both are created on first getValue by LazyValueLambda tags 0 and 1; lifecycleHelper is used
    * as an IconLoader that pauses and resumes with the fragment.
    */
   public final kotlin.Lazy adapter;
   public final kotlin.Lazy lifecycleHelper;
   /**
    * App objects, scanned linearly by package name in selectAll and showPackageDialog.
    */
   public final ArrayList appObjects;
   /**
    * Holds package names; as a set it absorbs duplicates, for example when selectAll adds a name
    * that is already selected.
    */
   public final Set selectedPackages;
   /**
    * Non-null while an action mode started here is held; its presence is saved as a flag and
    * restored in onViewCreated.
    */
   public androidx.appcompat.view.ActionMode actionMode;
   /** The category ("sc") of the last category-dialog result, read by PackageTask kind 14. */
   public int pickedCategory = -1;

   /** The scope the category-dialog result's task runs in: the fragment's lifecycle scope. */
   public final kotlinx.coroutines.CoroutineScope getScope() {
      return androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this);
   }

   public AppSelectionFragment() {
      super();
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(ChartController.class);
      ViewModelProducer storeProducer = new ViewModelProducer(this, 0);
      ViewModelProducer extrasProducer = new ViewModelProducer(this, 1);
      ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(this);
      this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
      this.emptyView = ViewFinder2.bind(this, 2131296389);
      this.progressView = ViewFinder2.bind(this, 2131297752);
      this.recyclerView = ViewFinder2.bind(this, 2131296388);
      LazyValueLambda adapterInit = new LazyValueLambda(this, (byte)0);
      this.adapter = kotlin.LazyKt.lazy(adapterInit);
      LazyValueLambda helperInit = new LazyValueLambda(this, (byte)1);
      this.lifecycleHelper = kotlin.LazyKt.lazy(helperInit);
      this.appObjects = new ArrayList();
      this.selectedPackages = new androidx.collection.MutableScatterSet().asMutableSet();
   }

   @Override
   public final void onPause() {
      // The icon loader pauses after the base pause and resumes in onResume, following the
      // fragment.
      super.onPause();
      ((IconLoader)this.lifecycleHelper.getValue()).pause();
   }

   @Override
   public final void onResume() {
      ((IconLoader)this.lifecycleHelper.getValue()).resume();
      super.onResume();
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // The set is copied into an ArrayList because the Bundle stores string lists only in that
      // form.
      ArrayList selected = new ArrayList((Collection)this.selectedPackages);
      outState.putStringArrayList(KEY_SELECTED, selected);
      boolean hasActionMode;
      if (this.actionMode != null) {
         hasActionMode = true;
      } else {
         hasActionMode = false;
      }

      outState.putBoolean(KEY_ACTION_MODE, hasActionMode);
   }

   public final void updateActionModeTitle() {
      // Without an attached activity, nothing is updated.
      androidx.fragment.app.FragmentActivity activity = this.getActivity();
      if (activity != null) {
         androidx.appcompat.view.ActionMode mode = this.actionMode;
         Set selected = this.selectedPackages;
         if (mode != null) {
            mode.setTitle(String.valueOf(selected.size()));
            String subtitle = this.getString(2131886162);
            mode.setSubtitle(subtitle);
         }

         // The host must be an EditAppCategory2Wnd, since it is cast to one; it receives the
         // selection count in displayMode before updateSpinnerEnabled runs.
         if (activity instanceof AppSelectionHost) {
            AppSelectionHost host = (AppSelectionHost)activity;
            int count = selected.size();
            EditAppCategory2Wnd wnd = (EditAppCategory2Wnd)host;
            wnd.displayMode = count;
            wnd.updateSpinnerEnabled();
         }
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedState) {
      super.onViewCreated(view, savedState);
      RecyclerView list = this.getRecyclerView();
      list.setHasFixedSize(true);
      list.setLayoutManager(new blLinearLayoutManager(1));
      list.setAdapter((AppSelectionAdapter)this.adapter.getValue());
      list.addOnScrollListener(new AppListExtension(this, (byte)0));
      androidx.fragment.app.FragmentActivity activity = this.getActivity();
      boolean padForNavigationBar;
      // Hosts of type blBaseGgFrgWnd report the transparent bottom bar themselves; other
      // activities are checked with WindowUtils, and with no activity no padding is added.
      if (activity instanceof blBaseGgFrgWnd) {
         padForNavigationBar = ((blBaseGgFrgWnd)activity).HasVisibleTransparentNavigationBarAtBottom();
      } else if (activity != null) {
         if (WindowUtils.hasVisibleNavigationBar(activity)) {
            padForNavigationBar = true;
         } else {
            padForNavigationBar = false;
         }
      } else {
         padForNavigationBar = false;
      }

      if (padForNavigationBar) {
         View padded = this.getRecyclerView();
         int navigationBarHeight = SystemBarUtils.getNavigationBarHeight(activity);
         int left = padded.getPaddingLeft();
         int top = padded.getPaddingTop();
         int right = padded.getPaddingRight();
         int bottom = padded.getPaddingBottom();
         // The navigation bar height is added to the existing bottom padding, so a padding of 16
         // and a bar of 48 give 64; the other sides stay as they are.
         padded.setPadding(left, top, right, bottom + navigationBarHeight);
      }

      // Until data arrives, the list is INVISIBLE (4), the empty text GONE (8) and the progress
      // bar VISIBLE (0).
      this.getRecyclerView().setVisibility(View.INVISIBLE);
      KProperty field = VIEW_FIELDS[0];
      ((TextView)this.emptyView.getValue(this, field)).setVisibility(View.GONE);
      field = VIEW_FIELDS[1];
      ((ProgressBar)this.progressView.getValue(this, field)).setVisibility(View.VISIBLE);
      // Callback tag 1 handles the app list and tag 0 the status, both observed with the owner
      // returned by getViewLifecycleOwner().
      ObservableValue data = ((ChartController)this.viewModel.getValue()).data;
      LifecycleOwner owner = this.getViewLifecycleOwner();
      AppListCallback callback = new AppListCallback(this, (byte)1);
      data.observe(owner, new ObserverWrapper(callback, (byte)3));
      data = ((ChartController)this.viewModel.getValue()).statusValue;
      owner = this.getViewLifecycleOwner();
      callback = new AppListCallback(this, (byte)0);
      data.observe(owner, new ObserverWrapper(callback, (byte)3));
      if (savedState != null) {
         boolean hadActionMode = savedState.getBoolean(KEY_ACTION_MODE);
         Set selected = this.selectedPackages;
         // The action mode is restored before the saved names are added, so its title first shows
         // the current size and is then corrected by updateActionModeTitle below.
         if (hadActionMode && this.actionMode == null) {
            AppCompatActivity host = (AppCompatActivity)this.requireActivity();
            androidx.appcompat.view.ActionMode mode = host.startSupportActionMode(new TaggedHolder(this, (byte)4));
            if (mode != null) {
               mode.setTitle(String.valueOf(selected.size()));
               mode.setSubtitle(this.getString(2131886162));
            } else {
               mode = null;
            }

            this.actionMode = mode;
         }

         Collection savedSelection = savedState.getStringArrayList(KEY_SELECTED);
         // An empty or missing saved list leaves the selection and the title as they are.
         if (savedSelection != null && !savedSelection.isEmpty()) {
            selected.addAll(savedSelection);
            this.updateActionModeTitle();
         }
      }

   }

   /**
    * Selecting adds every known package name; deselecting clears the set but, unlike
    * setAppSelected, does not finish the action mode.
    */
   public final void selectAll(boolean select) {
      Set selected = this.selectedPackages;
      if (select) {
         ArrayList apps = this.appObjects;
         int size = apps.size();
         int index = 0;
         while (index < size) {
            Object app = apps.get(index);
            index++;
            selected.add(((AppObj)app).packageName);
         }
      } else {
         selected.clear();
      }

      this.updateActionModeTitle();
      ((AppSelectionAdapter)this.adapter.getValue()).refresh();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
      return inflater.inflate(2131493144, container, false);
   }

   public final void showPackageDialog(String packageName) {
      Collection packages;
      // A non-null name limits the dialog to that one package; null uses the whole current
      // selection.
      if (packageName != null) {
         packages = (Collection)Collections.singletonList(packageName);
      } else {
         packages = (Collection)this.selectedPackages;
      }

      // sort order shared by all known apps, or Integer.MIN_VALUE if they differ or none is known
      Iterator iterator = packages.iterator();
      // For two known apps with sortOrder 3 and 3 the result is 3; with 3 and 5 the loop breaks
      // and the result stays Integer.MIN_VALUE. Names with no matching AppObj are skipped.
      int sortOrder = Integer.MIN_VALUE;
      int firstOrder = Integer.MIN_VALUE;
      while (true) {
         if (!iterator.hasNext()) {
            sortOrder = firstOrder;
            break;
         }

         String name = (String)iterator.next();
         ArrayList apps = this.appObjects;
         int size = apps.size();
         int index = 0;
         AppObj app;
         // Linear search of appObjects; app is null when no entry has this package name.
         do {
            if (index >= size) {
               app = null;
               break;
            }

            Object item = apps.get(index);
            index++;
            app = (AppObj)item;
         } while (!DebugLog.areEqual(name, app.packageName));

         if (app != null) {
            int order = app.sortOrder;
            if (firstOrder == Integer.MIN_VALUE) {
               firstOrder = order;
               continue;
            }

            if (firstOrder != order) {
               break;
            }
         }
      }

      // The dialog opens only for a non-empty package list, only when the manager's findFragmentByTag lookup for
      // "dgx" returns null, and only when the activity is present and not closing; a missing
      // activity counts as closing.
      if (!packages.isEmpty()) {
         androidx.fragment.app.FragmentManager manager = this.getParentFragmentManager();
         if (manager.findFragmentByTag("dgx") == null) {
            androidx.fragment.app.FragmentActivity activity = this.getActivity();
            boolean closing;
            if (activity != null) {
               // blBaseGgFrgWnd.Companion.IsWndInvalid (a static method)
               closing = blBaseGgFrgWnd.IsWndInvalid(activity);
            } else {
               closing = true;
            }

            if (!closing) {
               PackageCategoryDialogFrg dialog = new PackageCategoryDialogFrg();
               // The arguments carry "pn", the names as a String array, and "sc", the shared sort
               // order.
               Pair3[] args = new Pair3[2];
               Object[] names = packages.toArray(new String[0]);
               args[0] = new Pair3("pn", names);
               Integer order = sortOrder;
               args[1] = new Pair3("sc", order);
               dialog.setArguments(BundleHelpers.toBundle(args));
               DialogHelper.showDialog(this, dialog, manager, "dgx");
               return;
            }
         }
      }
   }

   /**
    * Adding a name that is already present, or removing a missing one, still refreshes the title
    * and the adapter.
    */
   public final void setAppSelected(String packageName, boolean selected) {
      Set selection = this.selectedPackages;
      if (selected) {
         selection.add(packageName);
      } else {
         selection.remove(packageName);
      }

      this.updateActionModeTitle();
      ((AppSelectionAdapter)this.adapter.getValue()).refresh();
      // An empty selection finishes any action mode, and a first selection starts one: selecting
      // one app from none gives the title "1". The title is set here because updateActionModeTitle
      // ran before the mode existed.
      if (selection.isEmpty()) {
         androidx.appcompat.view.ActionMode mode = this.actionMode;
         if (mode != null) {
            mode.finish();
            return;
         }
      } else if (this.actionMode == null) {
         AppCompatActivity host = (AppCompatActivity)this.requireActivity();
         androidx.appcompat.view.ActionMode mode = host.startSupportActionMode(new TaggedHolder(this, (byte)4));
         if (mode != null) {
            mode.setTitle(String.valueOf(selection.size()));
            mode.setSubtitle(this.getString(2131886162));
         }

         // Stored even when null, so a later selection tries again to start an action mode.
         this.actionMode = mode;
      }

   }

   @Override
   public final void onCreate(Bundle savedState) {
      super.onCreate(savedState);
      ClientRequestDispatcher listener = new ClientRequestDispatcher(this, (byte)5);
      // Registers a ClientRequestDispatcher (tag 5) with the fragment manager under PackageKeys'
      // class name, the same class used for the dialog.
      this.getParentFragmentManager().setFragmentResultListener(PackageCategoryDialogFrg.class.getName(), this, listener);
   }

   public final RecyclerView getRecyclerView() {
      int fieldIndex = 2;
      KProperty field = VIEW_FIELDS[fieldIndex];
      return (RecyclerView)this.recyclerView.getValue(this, field);
   }

   static {
      KProperty[] fields = new KProperty[]{new PropertyReference(AppSelectionFragment.class, "m_tvEmpty", "getM_tvEmpty()Landroid/widget/TextView;"), new PropertyReference(AppSelectionFragment.class, "m_vProgress", "getM_vProgress()Landroid/widget/ProgressBar;"), new PropertyReference(AppSelectionFragment.class, "m_rv", "getM_rv()Landroidx/recyclerview/widget/RecyclerView;")};
      VIEW_FIELDS = fields;
      SERIALIZER = new PolicyUtils((byte)19);
      String className = AppSelectionFragment.class.getName();
      CLASS_NAME = className;
      // The keys are the class name plus a suffix, which keeps them distinct from other entries in
      // the same Bundle.
      KEY_SELECTED = CLASS_NAME.concat(".s");
      KEY_ACTION_MODE = CLASS_NAME.concat(".a");
   }
}
