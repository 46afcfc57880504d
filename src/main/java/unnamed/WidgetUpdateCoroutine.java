/*
 * Removes stored per-widget state for every id in widgetIds, running as a two-argument suspend
 * lambda whose mode picks the store. Mode 0 clears category settings, 1 deletes settings kept in
 * the widget_mua preferences, and 2 deletes usage widget state. invoke builds a fresh instance
 * through create and runs its body at once. Each branch rethrows a failed incoming result before
 * touching storage.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class WidgetUpdateCoroutine extends SuspendLambda implements BinaryInvoker {
   public final byte mode;
   public final int[] widgetIds;// widget IDs to update
   public final Context context;

   public WidgetUpdateCoroutine(byte mode, Continuation completion, Context context, int[] widgetIds) {
      // Arity 2 matches invoke, which takes the coroutine scope and the completion.
      super(2, completion);
      this.mode = mode;
      this.widgetIds = widgetIds;
      this.context = context;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Copies keep the context and widgetIds. Any mode other than 0 or 1 becomes 2, the same
      // branch invokeSuspend takes for it.
      switch(this.mode) {
         case 0:
            return new WidgetUpdateCoroutine((byte)0, completion, this.context, this.widgetIds);
         case 1:
            return new WidgetUpdateCoroutine((byte)1, completion, this.context, this.widgetIds);
         default:
            return new WidgetUpdateCoroutine((byte)2, completion, this.context, this.widgetIds);
      }
   }

   @Override
   public final Object invoke(Object a, Object b) {
      Unit unit = Unit.INSTANCE;
      CoroutineScope scope = (CoroutineScope) a;
      Continuation completion = (Continuation) b;
      ((WidgetUpdateCoroutine)this.create(scope, completion)).invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit = Unit.INSTANCE;
      switch(this.mode) {
         case 0:
            ResultKt.throwOnFailure(result);
            // Category widgets: their settings go with them.
            Context applicationContext = this.context.getApplicationContext();
            SharedPreferences categoryPrefs = WidgetUtils.getCategoryPrefs(applicationContext);
            // The preferences are opened once and reused for every id; an empty id array makes the
            // loop do nothing.
            for (int id : this.widgetIds) {
               WidgetUtils.loadCategory(categoryPrefs, id).clear(applicationContext);
            }

            return unit;
         case 1:
            ResultKt.throwOnFailure(result);
            for (int id : this.widgetIds) {
               // Each id opens the preferences again and deletes that widget's entry through the
               // plain context.
               MuaSettingsRestorer.load(this.context.getSharedPreferences("widget_mua", Context.MODE_PRIVATE), id).delete(this.context);
            }

            return unit;
         default:
            ResultKt.throwOnFailure(result);
            for (int id : this.widgetIds) {
               // Each id's usage state is loaded and deleted through the plain context rather than
               // the application context used in mode 0.
               UsageWidgetState.load(this.context, id).delete(this.context);
            }

            return unit;
      }
   }
}
