package com.lorsaza.gphone.uninstaller.loc.ui;

import unnamed.FragmentCoroutines;
import unnamed.LambdaBase;
import unnamed.OneArgFunction;
import unnamed.UnitValue;

public final class ItemCountHandler extends LambdaBase implements OneArgFunction {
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
      FragmentCoroutines.launchWhenResumed(this.frag, new AppsListUsageLogCoroutine(this.frag, selectedIndex, null));
   }
}
