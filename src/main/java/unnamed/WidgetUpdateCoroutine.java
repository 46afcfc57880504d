package unnamed;

import android.content.Context;

public final class WidgetUpdateCoroutine extends SuspendLambdaBase implements BinaryInvoker {
   public final byte mode;
   public final int[] widgetIds;// widget IDs to update
   public final Context context;

   public WidgetUpdateCoroutine(byte mode, ResumableContinuation2 completion, Context context, int[] widgetIds) {
      super(2, completion);
      this.mode = mode;
      this.widgetIds = widgetIds;
      this.context = context;
   }

   @Override
   public final ResumableContinuation2 create(ResumableContinuation2 completion, Object value) {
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
      UnitValue unit = UnitValue.INSTANCE;
      TaskScope scope = (TaskScope) a;
      ResumableContinuation2 completion = (ResumableContinuation2) b;
      ((WidgetUpdateCoroutine)this.create(completion, scope)).invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      UnitValue unit = UnitValue.INSTANCE;
      switch(this.mode) {
         case 0:
            ResultChecks.throwIfFailure(result);
            for (int id : this.widgetIds) {
               Context applicationContext = this.context.getApplicationContext();
               WidgetConfig.load(WidgetConfig.preferences(applicationContext), id).refresh(applicationContext);
            }

            return unit;
         case 1:
            ResultChecks.throwIfFailure(result);
            for (int id : this.widgetIds) {
               MuaWidgetConfig.load(this.context.getSharedPreferences("widget_mua", 0), id).refresh(this.context);
            }

            return unit;
         default:
            ResultChecks.throwIfFailure(result);
            for (int id : this.widgetIds) {
               WidgetData.create(this.context, id).update(this.context);
            }

            return unit;
      }
   }
}
