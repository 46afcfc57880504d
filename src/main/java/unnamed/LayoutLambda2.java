package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * A one-argument function whose behaviour is chosen by the registered byte; the three captured
 * objects are cast to different types in each branch. Case 0 wraps the captured list, factory and
 * context in a new LayoutAdapter. Any other value treats the argument as a scope, records the
 * extent it reports on the captured modifier's state, and then places the captured placeable
 * through that scope.
 */
public final class LayoutLambda2 extends any implements fvb {
   public final byte $registered;
   public final Object $owner;
   public final Object $lambdaForwarderFactory;
   public final Object $registeredEventClasses;

    public LayoutLambda2(Object owner, Object lambdaForwarderFactory, Object registeredEventClasses, byte registered) {
      super(1);
      this.$registered = registered;
      this.$owner = owner;
      this.$lambdaForwarderFactory = lambdaForwarderFactory;
      this.$registeredEventClasses = registeredEventClasses;
   }

   @Override
   public final Object invoke(Object argument) {
      byte registered = this.$registered;
      Object registeredEventClasses = this.$registeredEventClasses;
      Object lambdaForwarderFactory = this.$lambdaForwarderFactory;
      Object owner = this.$owner;
      switch(registered) {
      case 0:
         // The argument is cast to LayoutEvent, which throws ClassCastException for any other
         // type.
         LayoutEvent event = (LayoutEvent)argument;
         SnapshotStateList list = (SnapshotStateList)owner;
         LayoutContext context = (LayoutContext)registeredEventClasses;
         return new LayoutAdapter(list, lambdaForwarderFactory, context, (byte)0);
      default:
         eth scope = (eth)argument;
         Extent extent = scope.癰();
         // When the scope reports no extent, the state is left unchanged but the placement below
         // still happens.
         if (extent != null) {
            DecoderBuffer buffer = (DecoderBuffer)owner;
            boolean attached = buffer.isAttached();
            SharedTransitionDrawModifier modifier = (SharedTransitionDrawModifier)lambdaForwarderFactory;
            ExtentState state = modifier.layoutNode;
            // An unattached buffer sets the current extent directly, while an attached one only
            // sets the target extent.
            if (!attached) {
               state.currentExtent = extent;
            } else {
               state.targetExtent = extent;
            }
         }

         go placeable = (go)registeredEventClasses;
         // Runs on every path of this branch, after the extent update, with zero offsets and 0.0F.
         scope.驂(placeable, 0, 0, 0.0F);
         return kc0.鷫;
      }
   }
}
