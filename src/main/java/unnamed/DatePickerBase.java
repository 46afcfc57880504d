/*
 * Base for date pages that load a UsageSummary for a saved day in a task kept as a separate
 * fragment, then hand it to the subclass. On start, restoreSavedDate reads the day from the
 * arguments. It then either reuses a finished loader's data for the same moment or replaces the
 * loader with a new one aimed back at this page. The loader's onPostExecute stores the summary in
 * the page and calls onDataReady when the page has an activity and a view. A view created later is
 * filled through bindView.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public abstract class DatePickerBase extends BaseFragment {
   /**
    * Argument key for the page's day as epoch millis; without it no load is started.
    */
   public static final String KEY_DATE;
   /**
    * Summary delivered by the loader or taken over from a finished one; when non-null,
    * onViewCreated binds the new view from it.
    */
   public UsageSummary loadedData;
   /**
    * When true, restoreSavedDate does nothing and the loader's result is stored but not passed to
    * onDataReady.
    */
   public boolean loaded;


   static {
      KEY_DATE = DatePickerBase.class.getName().concat("");
   }

   /*
    * Mends (start-dash): the page-visible check (getState().required) read as getUserVisibleHint() (the pages live
    * in UsageLogPagerAdapter); the loader's "status != finished" = AsyncLoader.running; TransactionHelper =
    * TransactionCommitter; Fragment fields arguments/view = getArguments()/getView().
    */
   @SuppressWarnings("deprecation")
   public final void restoreSavedDate() {
      // Only a page that is attached, visible and not yet loaded starts or reuses a load; a hidden
      // page tries again on a later onStart.
      if(!this.loaded && this.isAdded() && this.getUserVisibleHint()) {
         BaseBundle bundle = this.getArguments();
         long savedMillis;
         if(bundle != null) {
            // Long.MIN_VALUE marks a missing date, both when there are no arguments and when the
            // key is absent.
            savedMillis = bundle.getLong(KEY_DATE, Long.MIN_VALUE);
         } else {
            savedMillis = Long.MIN_VALUE;
         }

         if(savedMillis != Long.MIN_VALUE) {
            Calendar calendar = DateUtil.getCalendarInstance();
            calendar.setTimeInMillis(savedMillis);
            // Normalise to noon of the saved day.
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            // Only the hour changes, so 09:30:15 becomes 12:30:15 on the same day; the loader
            // receives this value, and a found loader's dateMillis is compared against it.
            long dateMillis = calendar.getTimeInMillis();
            FragmentActivity activity = this.requireActivity();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The loader is looked up under the same tag it is added under below, so a page can
            // pick up a load that an earlier instance of itself started.
            DataLoaderTask existingTask = (DataLoaderTask)fragmentManager.findFragmentByTag("");
            if(existingTask != null) {
               // A load still in progress is left alone; its onPostExecute delivers to its target
               // page.
               if(existingTask.running) {
                  return;
               }

               UsageSummary existingData = existingTask.loadedData;
               // A finished load is reused only if it produced data for exactly this moment;
               // otherwise it is removed and a fresh one is added.
               if(existingData != null && existingTask.dateMillis == dateMillis) {
                  this.loadedData = existingData;
                  activity = this.getActivity();
                  if(activity != null) {
                     if(this.loaded) {
                        return;
                     }

                     ViewGroup group = (ViewGroup)this.getView();
                     if(group != null) {
                        this.onDataReady(activity, group, this.loadedData);
                        return;
                     }
                  }

                  return;
               }

               FragmentTransaction removal = fragmentManager.beginTransaction();
               removal.remove(existingTask);
               TransactionCommitter.commit(activity, removal);
            }

            Fragment loader = new DataLoaderTask();
            Bundle loaderArgs = new Bundle();
            loaderArgs.putLong(DataLoaderTask.KEY_TIME, dateMillis);
            loader.setArguments(loaderArgs);
            // The target link is how onPostExecute finds this page to hand over the summary.
            loader.setTargetFragment(this, -1);

            try {
               FragmentTransaction addition = fragmentManager.beginTransaction();
               // Container id 0 adds the loader without placing it in any view; it lives only as a
               // fragment that holds the task.
               addition.add(0, loader, "");
               TransactionCommitter.commit(activity, addition);
            } catch (Exception ignored) {
            }

         }
      }
   }

   /**
    * Removes every non-null child of the table except any whose id equals the fixed resource id.
    */
   public final void clearTableRows(TableLayout layout) {
      ArrayList rows = new ArrayList();
      int childCount = layout.getChildCount();

      int index;
      for(index = 0; index < childCount; ++index) {
         View child = layout.getChildAt(index);
         if(child != null && child.getId() != 2131297414) {
            rows.add(child);
         }
      }

      // Removal happens after the scan because removing inside the index loop would shift later
      // children down and skip some of them.
      Iterator iterator = rows.iterator();

      while(iterator.hasNext()) {
         layout.removeView((View)iterator.next());
      }

   }

   public abstract void onDataReady(Context context, ViewGroup container, UsageSummary summary);

   /** The page's own view (DetailsTableBinder: the table card, DateDetailsViewBinder: the list card). */
   public abstract View createView(LayoutInflater inflater, ViewGroup parent);

   /** Fills the page's view from loadedData (onDataReady again). */
   public abstract void bindView(View view);

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return createView(inflater, container);
   }

   /** A recreated view (back stack, rotation with a kept instance) is filled from the data already loaded. */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      if (this.loadedData != null) {
         bindView(view);
      }
   }

   @Override
   public final void onStart() {
      super.onStart();
      if(!this.loaded) {
         this.restoreSavedDate();
      }

   }

   /**
    * Builds the UsageSummary for one moment and keeps the result afterwards, so a later page
    * asking for the same moment can take it over instead of loading again.
    */
   public static final class DataLoaderTask extends AsyncLoader<Void, Void, UsageSummary> {

      public static final String KEY_TIME = DataLoaderTask.class.getName().concat("");
      public UsageSummary loadedData;
      /**
       * Set in onPreExecute for the background build and cleared in onPostExecute, so the finished
       * task does not keep a context.
       */
      public Context appContext;
      public long dateMillis;


      @Override
      public final Object doInBackground(Object[] params) {
         Void[] voids = (Void[])params;
         Context context = this.appContext;
         UsageSummary summary;
         if(context != null) {
            summary = new UsageSummary(context, this.dateMillis);
         } else {
            // With no context the result is null, and onPostExecute then delivers nothing.
            summary = null;
         }

         return summary;
      }

      @Override
      public final void onPostExecute(Object result) {
         UsageSummary summary = (UsageSummary)result;
         this.appContext = null;
         this.loadedData = summary;
         if(summary != null) {
            // The summary is stored on the page even when loaded is true; onDataReady runs only
            // for a page that has an activity and a view and whose loaded flag is false.
            DatePickerBase target = (DatePickerBase)this.getTarget(true);
            if(target != null) {
               target.loadedData = summary;
               FragmentActivity activity = target.getActivity();
               if(activity != null && !target.loaded) {
                  ViewGroup group = (ViewGroup)target.getView();
                  if(group != null) {
                     target.onDataReady(activity, group, target.loadedData);
                  }
               }
            }
         }

      }

      @Override
      public final void onPreExecute() {
         this.loadedData = null;
         // The application context is taken rather than the fragment's own. The moment comes from
         // KEY_TIME and falls back to the current time when there are no arguments.
         this.appContext = this.requireContext().getApplicationContext();
         long millis = System.currentTimeMillis();
         BaseBundle bundle = this.getArguments();
         if(bundle != null) {
            millis = bundle.getLong(KEY_TIME, millis);
         }

         this.dateMillis = millis;
      }

      @Override
      public final void start() {
         // The empty parameter array is ignored; doInBackground reads appContext and dateMillis
         // instead.
         this.execute(new Void[0]);
      }
   }
}
