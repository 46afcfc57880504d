package com.lorsaza.gphone.uninstaller.loc.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.internal.Lambda;

import unnamed.OneArgFunction;
import unnamed.TaskCoroutine;
import unnamed.UnitValue;

public final class ItemCountHandler extends Lambda<Object> implements OneArgFunction {
   public final AppsListFrg frag;
   public ItemCountHandler(AppsListFrg frag)
   {
      super(1);
      this.frag = frag;
   }

   @Override
   public final Object invoke(Object value) {
      this.invoke((Integer)value);
      return UnitValue.INSTANCE;
   }

   /**
    * Runs for each selectedIndex change; the work waits until this fragment is at least resumed.
    */
   public final void invoke(Integer selectedIndex) {
      // TaskCoroutine kind 3 is the places' app-list load: the apps used in the selected place's time range.
      LifecycleOwnerKt.getLifecycleScope(this.frag).launchWhenResumed(new TaskCoroutine(this.frag, selectedIndex, null, (byte) 3));
   }
}
