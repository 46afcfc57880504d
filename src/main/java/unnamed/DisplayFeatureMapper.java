/*
 * Converts the platform's window layout info into a DisplayFeatures list of fold features.
 * getWindowFeatures picks a session factory and a metric source by SDK level to obtain window
 * metrics for the context. toDisplayFeatures then passes each reported feature through
 * toFoldingFeature. That method keeps only folding features with a known type and state whose
 * bounds fit the window's bounds as the condition below requires.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import androidx.window.extensions.layout.DisplayFeature;
import androidx.window.extensions.layout.FoldingFeature;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;

public abstract class DisplayFeatureMapper{
   /**
    * On API 30 and later any context works; on API 29 only an Activity works; in every other case
    * the unsupported helper is called and null is returned.
    */
   public static DisplayFeatures getWindowFeatures(Context context,WindowLayoutInfo windowLayoutInfo){
      WindowMetricsFactory sessionFactory=AlignmentKind.DEFAULT_SESSION;
      WindowMetricsFactory sessionFactory1=SessionFactory1.INSTANCE;
      WindowMetricsFactory sessionFactory2=WorkManagerUtils.ALTERNATE_INSTANCE;
      int sdkInt=Build.VERSION.SDK_INT;
      ContextMetric contextMetric;
      if(sdkInt>=34){
         contextMetric=WorkManagerUtils.DEFAULT_INSTANCE;
      }else{
         contextMetric=AdHelper.INSTANCE_C;
      }
      ArrayUtils.asList(new Integer[]{1,2,4,8,16,32,64,128});
      if(sdkInt>=30){
         if(sdkInt>=34){
            sessionFactory=sessionFactory2;
         }else if(sdkInt>=30){
            sessionFactory=sessionFactory1;
         }
         return toDisplayFeatures(sessionFactory.createSession(context,contextMetric),windowLayoutInfo);
      }
      // On API 29 neither version check below matches, so the default session factory stays in
      // use.
      if(sdkInt>=29&&context instanceof Activity){
         Activity activity=(Activity)context;
         if(sdkInt>=34){
            sessionFactory=sessionFactory2;
         }else if(sdkInt>=30){
            sessionFactory=sessionFactory1;
         }
         return toDisplayFeatures(sessionFactory.createSessionForActivity(activity,contextMetric),windowLayoutInfo);
      }
      HmacAndroidHelper.throwUnsupported("Display Features are only supported after Q. Display features for non-Activity contexts are not expected to be reported on devices running Q.");
      return null;
   }
   public static DisplayFeatures toDisplayFeatures(WindowLayoutInfo2 windowLayoutInfo,WindowLayoutInfo windowLayoutInfo2){
      Iterable displayFeatures=(Iterable)windowLayoutInfo2.getDisplayFeatures();
      ArrayList arrayList=new ArrayList();
      // Non-folding features and folds rejected by toFoldingFeature are dropped, so the result may
      // be an empty list.
      for(DisplayFeature feature:(Iterable<DisplayFeature>)displayFeatures){
         FoldFeature foldFeature;
         if((Object)feature instanceof FoldingFeature){
            foldFeature=toFoldingFeature(windowLayoutInfo,(FoldingFeature)(Object)feature);
         }else{
            foldFeature=null;
         }
         if(foldFeature!=null)arrayList.add(foldFeature);
      }
      return new DisplayFeatures(arrayList);
   }
   public static FoldFeature toFoldingFeature(WindowLayoutInfo2 windowLayoutInfo,FoldingFeature foldingFeature){
      // Type 1 maps to FOLD and 2 to HINGE; state 1 maps to HALF_OPENED and 2 to FLAT; any other
      // value drops the feature.
      int type=foldingFeature.getType();
      FoldType foldType;
      if(type==1){
         foldType=FoldType.FOLD;
      }else if(type==2){
         foldType=FoldType.HINGE;
      }else{
         return null;
      }
      int state=foldingFeature.getState();
      KeyVariant keyVariant;
      if(state==1){
         keyVariant=KeyVariant.HALF_OPENED;
      }else if(state==2){
         keyVariant=KeyVariant.FLAT;
      }else{
         return null;
      }
      // Example: in a 1080 by 2340 window, a fold 1080 wide and 0 high is kept, while a 1080 by
      // 2340 fold or a 500 by 0 fold is rejected.
      WindowBounds windowBounds=new WindowBounds(foldingFeature.getBounds());
      Rect rect=windowLayoutInfo.metrics.bounds();
      // Keep only non-empty features that span the full width or height without covering the whole window
      if((windowBounds.height()!=0||windowBounds.width()!=0)
            &&(windowBounds.width()==rect.width()||windowBounds.height()==rect.height())
            &&(windowBounds.width()>=rect.width()||windowBounds.height()>=rect.height())
            &&(windowBounds.width()!=rect.width()||windowBounds.height()!=rect.height())){
         return new FoldFeature(new WindowBounds(foldingFeature.getBounds()),foldType,keyVariant);
      }
      return null;
   }
}
