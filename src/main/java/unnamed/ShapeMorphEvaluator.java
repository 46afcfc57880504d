/*
 * Interpolates between two keyframe shapes and turns the result into an Android Path. Each call
 * blends the initial point, control points and vertices of the start and end ShapeData by
 * keyframeProgress into the reused outputShape. It then rebuilds morphPath from that shape. The
 * same ShapeData and Path objects are returned on every call, so a caller must use the path before
 * the next getValue overwrites it.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeMorphEvaluator extends BaseKeyframeAnimation {
   /**
    * Scratch shape reused across frames; its curve list is grown or trimmed to the needed size
    * rather than reallocated.
    */
   public final ShapeData outputShape = new ShapeData();
   public final Path morphPath = new Path();

   public ShapeMorphEvaluator(List list) {
      super(list);
   }

   @Override
   public final Object getValue(Keyframe keyframe, float keyframeProgress) {
      ShapeData startShapeData = (ShapeData)keyframe.startValue;
      ShapeData endShapeData = (ShapeData)keyframe.endValue;
      ShapeData shape = this.outputShape;
      ArrayList curves = shape.curves;
      if (shape.initialPoint == null) {
         shape.initialPoint = new PointF();
      }

      // The morph is closed if either end shape is closed, at every progress value.
      shape.closed = startShapeData.closed || endShapeData.closed;
      ArrayList startCurves = startShapeData.curves;
      ArrayList endCurves = endShapeData.curves;
      if (startCurves.size() != endCurves.size()) {
         Logger.warning("Curves must have the same number of control points. Shape 1: " + startCurves.size() + "\tShape 2: " + endCurves.size());
      }

      // When the shapes differ, only the shorter curve count is blended, and the extra curves of
      // the longer shape are dropped after the warning.
      int count = Math.min(startCurves.size(), endCurves.size());
      if (curves.size() < count) {
         for(int i = curves.size(); i < count; ++i) {
            curves.add(new CubicCurveData());
         }
      } else if (curves.size() > count) {
         // Removes from the end until exactly count curves remain.
         for(int i = curves.size() - 1; i >= count; --i) {
            curves.remove(curves.size() - 1);
         }
      }

      PointF startPoint = startShapeData.initialPoint;
      PointF endPoint = endShapeData.initialPoint;
      float initialX = MiscUtils.lerp(startPoint.x, endPoint.x, keyframeProgress);
      float initialY = MiscUtils.lerp(startPoint.y, endPoint.y, keyframeProgress);
      if (shape.initialPoint == null) {
         shape.initialPoint = new PointF();
      }
      shape.initialPoint.set(initialX, initialY);

      // Order does not matter here, because each index is blended on its own from both inputs.
      for(int i = curves.size() - 1; i >= 0; --i) {
         CubicCurveData curveData1 = (CubicCurveData)startCurves.get(i);
         CubicCurveData curveData2 = (CubicCurveData)endCurves.get(i);
         PointF cp1 = curveData1.controlPoint1;
         PointF cp2 = curveData1.controlPoint2;
         PointF vertex = curveData1.vertex;
         PointF cp12 = curveData2.controlPoint1;
         PointF cp22 = curveData2.controlPoint2;
         PointF vertex2 = curveData2.vertex;
         CubicCurveData newCurve = (CubicCurveData)curves.get(i);
         newCurve.controlPoint1.set(MiscUtils.lerp(cp1.x, cp12.x, keyframeProgress), MiscUtils.lerp(cp1.y, cp12.y, keyframeProgress));
         newCurve.controlPoint2.set(MiscUtils.lerp(cp2.x, cp22.x, keyframeProgress), MiscUtils.lerp(cp2.y, cp22.y, keyframeProgress));
         newCurve.vertex.set(MiscUtils.lerp(vertex.x, vertex2.x, keyframeProgress), MiscUtils.lerp(vertex.y, vertex2.y, keyframeProgress));
      }

      Path path = this.morphPath;
      path.reset();
      PointF initialPoint = shape.initialPoint;
      ArrayList shapeCurves = shape.curves;
      path.moveTo(initialPoint.x, initialPoint.y);
      // Holds the pen position while the curves are walked; this point belongs to MiscUtils and is
      // overwritten on each call.
      PointF currentPoint = MiscUtils.pathFromDataCurrentPoint;
      currentPoint.set(initialPoint.x, initialPoint.y);

      for(int i = 0; i < shapeCurves.size(); ++i) {
         CubicCurveData curveData = (CubicCurveData)shapeCurves.get(i);
         PointF controlPoint1 = curveData.controlPoint1;
         PointF controlPoint2 = curveData.controlPoint2;
         PointF curveVertex = curveData.vertex;
         // When the first control point sits on the pen and the second on the vertex, the cubic is
         // a straight segment, so a cheaper lineTo is used.
         if (controlPoint1.equals(currentPoint) && controlPoint2.equals(curveVertex)) {
            path.lineTo(curveVertex.x, curveVertex.y);
         } else {
            path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, curveVertex.x, curveVertex.y);
         }

         currentPoint.set(curveVertex.x, curveVertex.y);
      }

      if (shape.closed) {
         path.close();
      }

      return path;
   }
}
