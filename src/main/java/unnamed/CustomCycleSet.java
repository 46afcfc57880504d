/*
 * Animates a custom view attribute as an oscillation. setup builds a spline over keyframe
 * positions whose values are the attribute's components plus a frequency and an offset. evaluate
 * samples that spline, advances a phase from the elapsed time, and applies the wave-scaled values
 * to the view. setup must run first, since it allocates the value arrays and the spline.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class CustomCycleSet extends TimeCycleSet {
   public float[] values;
   public String attributeName;
   public SparseArray keyValues;
   public SparseArray keyPositions;

   @Override
   public final void setPoint(float position, float value, float offset, int shape, int period) {
      // This set takes its data from keyPositions and keyValues, so plain float points are
      // rejected.
      throw new RuntimeException("Wrong call for custom attribute");
   }

   @Override
   public final boolean evaluate(float position, long time, TypedHolder holder, View view) {
      this.spline.floatValue(position, this.values);
      float[] splineValues = this.values;
      // The last two spline slots hold the frequency and the offset that setup wrote there.
      float frequency = splineValues[splineValues.length - 2];
      float offset = splineValues[splineValues.length - 1];
      long elapsed = time - this.lastTime;
      if (Float.isNaN(this.lastPhase)) {
         this.lastPhase = holder.getTransitionValue(view, this.attributeName);
         if (Float.isNaN(this.lastPhase)) {
            this.lastPhase = 0.0F;
         }
      }

      // Elapsed nanoseconds times 1e-9 gives seconds: 0.5 s at frequency 2 from phase 0.25 gives
      // 1.25, which wraps to 0.25.
      this.lastPhase = (float) ((elapsed * 1e-09 * frequency + this.lastPhase) % 1.0);
      float phase = this.lastPhase;
      this.lastTime = time;
      float wave = this.computeValue(phase);
      this.changed = false;

      for (int i = 0; i < this.outputValues.length; ++i) {
         boolean wasChanged = this.changed;
         float value = this.values[i];
         // changed becomes true when any component is nonzero, and it is forced true below
         // whenever the frequency is nonzero.
         this.changed = wasChanged | value != 0.0;
         this.outputValues[i] = value * wave + offset;
      }

      CustomAttributeApplier.apply((CustomAttribute) this.keyPositions.valueAt(0), view, this.outputValues);
      if (frequency != 0.0F) {
         this.changed = true;
      }

      return this.changed;
   }

   @Override
   public final void setup(int curveType) {
      SparseArray attributes = this.keyPositions;
      int size = attributes.size();
      int dimensions = ((CustomAttribute) attributes.valueAt(0)).dimensions();
      double[] positions = new double[size];
      this.values = new float[dimensions + 2];
      this.outputValues = new float[dimensions];
      double[][] splineValues = new double[size][this.values.length];

      for (int i = 0; i < size; ++i) {
         int key = attributes.keyAt(i);
         CustomAttribute attribute = (CustomAttribute) attributes.valueAt(i);
         float[] keyValue = (float[]) this.keyValues.valueAt(i);
         // Keys are percentages, so key 50 becomes spline position 0.5.
         positions[i] = key * 0.01;
         attribute.fill(this.values);

         for (int j = 0; j < this.values.length; ++j) {
            splineValues[i][j] = this.values[j];
         }

         // The two keyValues entries sit after the attribute components, where evaluate reads them
         // as frequency and offset.
         splineValues[i][dimensions] = keyValue[0];
         splineValues[i][dimensions + 1] = keyValue[1];
      }

      this.spline = Spline.create(curveType, positions, splineValues);
   }
}
