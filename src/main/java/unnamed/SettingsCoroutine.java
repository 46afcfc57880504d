/*
 * Implements many small coroutine bodies in one class, chosen by variant. Most store the captured
 * argument under a fixed preference key through PrefsAccess.put, some count a set of names for a
 * Context, and a few test their argument and return a boolean. invoke calls create to build a
 * fresh instance with the same variant, then runs invokeSuspend on it directly, once. create
 * decides where the argument comes from, so create, invoke and invokeSuspend must agree on what
 * each variant number means.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler;

import java.util.Set;

import kotlin.Unit;

public final class SettingsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object>, BinaryInvoker {
   /**
    * For preference variants, the value captured at construction and copied into every new
    * instance; for the other variants, set by create from the value passed to each invoke call.
    */
   public Object argument;

   /**
    * Selects the branch in all three methods; values above 20 fall to the default branch, and
    * create rebuilds them as variant 21.
    */
   public final byte variant;

   /**
    * Runs the chosen branch synchronously. Preference branches store the argument under their key
    * and return kc0.鷫, counting branches return an Integer, and test branches return a Boolean.
    * Every branch first passes result to qk2.騺.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit = Unit.INSTANCE;
      Set names;
      int count;
      AppEntry entry;
      Context context;
      boolean matches;
      String key;
      NativeSharedPreferencesHandler handler;
      Object target;

      // Each case reads this.argument in the shape its variant expects; an argument of the wrong
      // type makes the cast throw ClassCastException.
      switch (variant) {
         case 0:
            kotlin.ResultKt.throwOnFailure(result);
            handler = PrefsAccess.nativeHandler;
            target = this.argument;
            key = "week_start";
            // Writes the captured argument under week_start; the other preference branches differ
            // only in the key.
            PrefsAccess.put(target, key);
            break;
         case 1:
            kotlin.ResultKt.throwOnFailure(result);
            handler = PrefsAccess.nativeHandler;
            target = this.argument;
            key = "checky_when_screen_on";
            PrefsAccess.put(target, key);
            break;
         case 2:
            // create sets the argument from invoke's value, so that value must be a Context for
            // this cast to succeed.
            context = (Context) this.argument;
            kotlin.ResultKt.throwOnFailure(result);
            names = NameChecker.getInstance(context).getNames();
            // A null set counts as 0, so the result is never null.
            if (names != null) {
               count = names.size();
            } else {
               count = 0;
            }

            return new Integer(count);
         case 3:
            kotlin.ResultKt.throwOnFailure(result);
            handler = PrefsAccess.nativeHandler;
            target = this.argument;
            key = "app_usage_duration";
            PrefsAccess.put(target, key);
            break;
         case 4:
            context = (Context) this.argument;
            kotlin.ResultKt.throwOnFailure(result);
            // Same counting pattern as variant 2, applied to IgnoredAppsManager's ignored apps.
            names = IgnoredAppsManager.getInstance(context).getIgnoredApps();
            if (names != null) {
               count = names.size();
            } else {
               count = 0;
            }

            return new Integer(count);
         case 5:
            kotlin.ResultKt.throwOnFailure(result);
            handler = PrefsAccess.nativeHandler;
            target = this.argument;
            key = "auto_export_max";
            PrefsAccess.put(target, key);
            break;
         case 6:
            kotlin.ResultKt.throwOnFailure(result);
            handler = PrefsAccess.nativeHandler;
            target = this.argument;
            key = "auto_backup_max";
            PrefsAccess.put(target, key);
            break;
         case 7:
            kotlin.ResultKt.throwOnFailure(result);
            handler = PrefsAccess.nativeHandler;
            target = this.argument;
            key = "bl_color_contrast";
            PrefsAccess.put(target, key);
            break;
         case 8:
            entry = (AppEntry) this.argument;
            kotlin.ResultKt.throwOnFailure(result);
            // True for every entry that is not a SystemAppEntry, including a null entry, since
            // instanceof is false for null.
            return !(entry instanceof SystemAppEntry);
         case 9:
            kotlin.ResultKt.throwOnFailure(result);
            handler = PrefsAccess.nativeHandler;
            target = this.argument;
            key = "high_usage_noty_type";
            PrefsAccess.put(target, key);
            break;
         case 10:
            kotlin.ResultKt.throwOnFailure(result);
            handler = PrefsAccess.nativeHandler;
            target = this.argument;
            key = "default_wnd";
            PrefsAccess.put(target, key);
            break;
         case 11:
            context = (Context) this.argument;
            kotlin.ResultKt.throwOnFailure(result);
            // Counts the set returned by IgnoredAppsAdapter.loadIgnoredSet, again treating null as
            // 0.
            names = IgnoredAppsAdapter.loadIgnoredSet(context);
            if (names != null) {
               count = names.size();
            } else {
               count = 0;
            }

            return new Integer(count);
         case 12:
            kotlin.ResultKt.throwOnFailure(result);
            handler = PrefsAccess.nativeHandler;
            target = this.argument;
            key = "mua_noty_priority";
            PrefsAccess.put(target, key);
            break;
         case 13:
            kotlin.ResultKt.throwOnFailure(result);
            handler = PrefsAccess.nativeHandler;
            target = this.argument;
            key = "mua_sort_opt";
            PrefsAccess.put(target, key);
            break;
         case 14:
            kotlin.ResultKt.throwOnFailure(result);
            handler = PrefsAccess.nativeHandler;
            target = this.argument;
            key = "bubble_show_when";
            PrefsAccess.put(target, key);
            break;
         case 15:
            context = (Context) this.argument;
            kotlin.ResultKt.throwOnFailure(result);
            // Unlike the set branches, the count is taken as given from countEnabledApps.
            count = UsageReminderManager.getInstance(context).countEnabledApps();
            return new Integer(count);
         case 16:
            kotlin.ResultKt.throwOnFailure(result);
            handler = PrefsAccess.nativeHandler;
            target = this.argument;
            key = "laa_noty_priority";
            PrefsAccess.put(target, key);
            break;
         case 17:
            kotlin.ResultKt.throwOnFailure(result);
            // Reference comparison: true only when the argument is the PowerState.ShutDown
            // constant.
            matches = this.argument == androidx.compose.runtime.Recomposer.State.ShutDown;
            return matches;
         case 18:
            kotlin.ResultKt.throwOnFailure(result);
            String value = (String) this.argument;
            return unit;
         case 19:
            kotlinx.coroutines.flow.SharingCommand mode = (kotlinx.coroutines.flow.SharingCommand) this.argument;
            kotlin.ResultKt.throwOnFailure(result);
            // True for every mode except LaunchMode.START, including null.
            matches = !(mode == kotlinx.coroutines.flow.SharingCommand.START ? true : false);
            return matches;
         case 20:
            kotlin.ResultKt.throwOnFailure(result);
            handler = PrefsAccess.nativeHandler;
            target = this.argument;
            key = "app_theme";
            PrefsAccess.put(target, key);
            break;
         // Covers variant 21 and any variant number not listed above, storing under
         // today_usage_noty_priority.
         default:
            kotlin.ResultKt.throwOnFailure(result);
            handler = PrefsAccess.nativeHandler;
            target = this.argument;
            key = "today_usage_noty_priority";
            PrefsAccess.put(target, key);
            break;

      }

      // Preference branches break out of the switch to here and all return kc0.鷫.
      return unit;
   }

   /**
    * Builds the instance that invoke runs. Preference variants reuse this.argument and ignore
    * value. The other variants use the arity constructor with 2 and take value as their argument,
    * so one object can serve repeated invocations with different inputs.
    */
   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      SettingsCoroutine coroutine;
      switch (variant) {

         case 0:
            return  new SettingsCoroutine(this.argument, completion, (byte) 0);
         case 1:
            return  new SettingsCoroutine(this.argument, completion, (byte) 1);
         case 2:
            {
               // The argument is assigned after construction because the arity constructor leaves
               // it null.
               coroutine = new SettingsCoroutine(2, completion, (byte) 2);
               coroutine.argument = value;
               break;
            }
         case 3:
            return new SettingsCoroutine(this.argument, completion, (byte) 3);
         case 4:
            {
               coroutine = new SettingsCoroutine(2, completion, (byte) 4);
               coroutine.argument = value;
               break;
            }
         case 5:
            return new SettingsCoroutine(this.argument, completion, (byte) 5);
         case 6:
            return new SettingsCoroutine(this.argument, completion, (byte) 6);
         case 7:
            return new SettingsCoroutine(this.argument, completion, (byte) 7);
         case 8:
            {
               coroutine = new SettingsCoroutine(2, completion, (byte) 8);
               coroutine.argument = value;
               break;
            }
         case 9:
            return new SettingsCoroutine(this.argument, completion, (byte) 9);
         case 10:
            return new SettingsCoroutine(this.argument, completion, (byte) 10);
         case 11:
            {
               coroutine = new SettingsCoroutine(2, completion, (byte) 11);
               coroutine.argument = value;
               break;
            }
         case 12:
            return new SettingsCoroutine(this.argument, completion, (byte) 12);
         case 13:
            return new SettingsCoroutine(this.argument, completion, (byte) 13);
         case 14:
            return new SettingsCoroutine(this.argument, completion, (byte) 14);
         case 15:
            {
               coroutine = new SettingsCoroutine(2, completion, (byte) 15);
               coroutine.argument = value;
               break;
            }
         case 16:
            return new SettingsCoroutine(this.argument, completion, (byte) 16);
         case 17:
            {
               coroutine = new SettingsCoroutine(2, completion, (byte) 17);
               coroutine.argument = value;
               break;
            }
         case 18:
            {
               coroutine = new SettingsCoroutine(2, completion, (byte) 18);
               coroutine.argument = value;
               break;
            }
         case 19:
            {
               coroutine = new SettingsCoroutine(2, completion, (byte) 19);
               coroutine.argument = value;
               break;
            }
         case 20:
            return new SettingsCoroutine(this.argument, completion, (byte) 20);
         default:
            // Any unmatched variant becomes 21, which invokeSuspend also handles through its
            // default branch.
            return new SettingsCoroutine(this.argument, completion, (byte) 21);
      }

      return  coroutine;
   }

   /**
    * Preference variants and variant 18 discard invokeSuspend's result and return kc0.鷫; variants
    * 2, 4, 8, 11, 15, 17 and 19 return the computed count or boolean.
    */
   @Override
   public final Object invoke(Object value, Object completion) {
      Object lambda;
      switch (variant) {

         case 0:
            // A fresh instance per call leaves this object's argument unchanged, so one object can
            // be invoked repeatedly.
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 1:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 2:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            // The Integer count from invokeSuspend becomes the result of invoke.
            return ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
         case 3:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 4:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            return ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
         case 5:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 6:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 7:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 8:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            // Returns the Boolean from the SystemAppEntry test.
            return ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
         case 9:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 10:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 11:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            return ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
         case 12:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 13:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 14:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 15:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            return ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
         case 16:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 17:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            // Returns the Boolean that is true only for PowerState.ShutDown.
            return ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
         case 18:
            // Variant 18's result is dropped as for a preference variant, so the caller always
            // receives kc0.鷫.
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         case 19:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            // Returns true unless the argument is LaunchMode.START.
            return ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
         case 20:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         default:
            lambda = this.create(value, (kotlin.coroutines.Continuation) completion);
            ((SettingsCoroutine) lambda).invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;

      }
   }

   /**
    * Preference constructor: fixes the arity at 2 and stores the captured value.
    */
   public SettingsCoroutine(Object argument, kotlin.coroutines.Continuation completion, byte variant) {
      super(2, completion);
      this.variant = variant;
      this.argument = argument;
   }

   /**
    * Arity constructor used by create for per-call variants; argument stays null until create
    * assigns it.
    */
   public SettingsCoroutine(int arity, kotlin.coroutines.Continuation completion, byte variant) {
      super(arity, completion);
      this.variant = variant;
   }
}
