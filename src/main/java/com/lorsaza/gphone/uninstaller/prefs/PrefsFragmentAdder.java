/*
 * Suspend lambda of three arguments: only the boolean second argument matters, and when it is true
 * the body takes the PrefsWnd from the lazy delegate and commits one transaction adding a
 * PrefsWnd.hb fragment under its class-name tag.
 */
package com.lorsaza.gphone.uninstaller.prefs;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.ActionCallback;
import androidx.compose.runtime.MutableState;
import unnamed.FragmentTransaction;
import unnamed.ResumableContinuation2;
import unnamed.SuspendLambdaBase;
import unnamed.TransactionCommitter;
import unnamed.Unit;
import unnamed.ResultKt;

// Adds the PrefsWnd.hb fragment when invoked with true and it is not attached yet
public final class PrefsFragmentAdder extends SuspendLambdaBase implements ActionCallback {
   /**
    * Set by invoke on the fresh instance before invokeSuspend reads it.
    */
   public boolean enabled;

   public final MutableState $prefsWndLazy;

   public PrefsFragmentAdder(MutableState prefsWndLazy, ResumableContinuation2 $completion) {
      super(3, $completion);
      this.$prefsWndLazy = prefsWndLazy;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      boolean enabled = (Boolean) p2;
      // Every call runs on a new instance with the given continuation, so the delegate is shared
      // but the flag is per call; the first argument is ignored.
      PrefsFragmentAdder adder = new PrefsFragmentAdder(this.$prefsWndLazy, (ResumableContinuation2) p3);
      adder.enabled = enabled;
      Unit unit = Unit.INSTANCE;
      adder.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      boolean enabled = this.enabled;
      ResultKt.throwOnFailure($result);
      if (enabled) {
         FragmentActivity activity = (PrefsWnd) this.$prefsWndLazy.getValue();
         FragmentManager fm = activity.getSupportFragmentManager();
         // Looking the tag up first means repeated true calls add the fragment at most once while
         // it is still attached.
         if (null == (PrefsWnd.hb) fm.findFragmentByTag("com.lorsaza.gphone.uninstaller.prefs.PrefsWnd$hb")) {
            FragmentTransaction transaction = new FragmentTransaction(fm);
            transaction.addFragment(0, new PrefsWnd.hb(), "com.lorsaza.gphone.uninstaller.prefs.PrefsWnd$hb", 1);
            TransactionCommitter.commit(activity, transaction);
         }
      }

      return Unit.INSTANCE;
   }
}
