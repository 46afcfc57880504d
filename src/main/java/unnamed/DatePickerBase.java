package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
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
   public static final String KEY_DATE;
   public UsageSummary loadedData;
   public boolean loaded;


   static {
      KEY_DATE = DatePickerBase.class.getName().concat("");
   }

   public final void restoreSavedDate() {
      if(!this.loaded && this.isAdded() && this.getState().required) {
         BaseBundle bundle = this.arguments;
         long savedMillis;
         if(bundle != null) {
            savedMillis = bundle.getLong(KEY_DATE, Long.MIN_VALUE);
         } else {
            savedMillis = Long.MIN_VALUE;
         }

         if(savedMillis != Long.MIN_VALUE) {
            Calendar calendar = DateUtil.getCalendarInstance();
            calendar.setTimeInMillis(savedMillis);
            // Normalise to noon of the saved day.
            calendar.set(11, 12);
            long dateMillis = calendar.getTimeInMillis();
            FragmentActivity activity = this.requireActivity();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            DataLoaderTask existingTask = (DataLoaderTask)fragmentManager.findFragmentByTag("");
            if(existingTask != null) {
               if(existingTask.worker.getStatus() != 3) {
                  return;
               }

               UsageSummary existingData = existingTask.loadedData;
               if(existingData != null && existingTask.dateMillis == dateMillis) {
                  this.loadedData = existingData;
                  activity = this.getActivity();
                  if(activity != null) {
                     if(this.loaded) {
                        return;
                     }

                     ViewGroup group = (ViewGroup)this.view;
                     if(group != null) {
                        this.onDataReady(activity, group, this.loadedData);
                        return;
                     }
                  }

                  return;
               }

               FragmentTransaction removal = fragmentManager.beginTransaction();
               removal.remove(existingTask);
               TransactionHelper.commit(activity, removal);
            }

            Fragment loader = new DataLoaderTask();
            Bundle loaderArgs = new Bundle();
            loaderArgs.putLong(DataLoaderTask.KEY_TIME, dateMillis);
            loader.setArguments(loaderArgs);
            loader.setTargetFragment(this, -1);

            try {
               FragmentTransaction addition = fragmentManager.beginTransaction();
               addition.add(0, loader, "");
               TransactionHelper.commit(activity, addition);
            } catch (Exception ignored) {
            }

         }
      }
   }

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

      Iterator iterator = rows.iterator();

      while(iterator.hasNext()) {
         layout.removeView((View)iterator.next());
      }

   }

   public abstract void onDataReady(Context context, ViewGroup container, UsageSummary summary);

   @Override
   public final void onStart() {
      super.onStart();
      if(!this.loaded) {
         this.restoreSavedDate();
      }

   }

   public static final class DataLoaderTask extends AsyncLoader<Void, Void, UsageSummary> {

      public static final String KEY_TIME = DataLoaderTask.class.getName().concat("");
      public UsageSummary loadedData;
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
            DatePickerBase target = (DatePickerBase)this.getTarget(true);
            if(target != null) {
               target.loadedData = summary;
               FragmentActivity activity = target.getActivity();
               if(activity != null && !target.loaded) {
                  ViewGroup group = (ViewGroup)target.view;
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
         this.appContext = this.requireContext().getApplicationContext();
         long millis = System.currentTimeMillis();
         BaseBundle bundle = this.arguments;
         if(bundle != null) {
            millis = bundle.getLong(KEY_TIME, millis);
         }

         this.dateMillis = millis;
      }

      @Override
      public final void start() {
         this.execute(new Void[0]);
      }
   }
}
