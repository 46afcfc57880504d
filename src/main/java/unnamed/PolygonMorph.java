/*
 * Matches the cubic segments of a start shape against those of an end shape so that one can be
 * morphed into the other. The constructor collects the curve-command points of both shapes, evens
 * out their counts, and pairs their positions into a GradientStops mapping between the two
 * outlines. It then rotates the end shape so that its cubics begin at the point matched to the
 * start shape's position 0. Finally it walks both cubic lists in lockstep, splitting whichever
 * segment ends later, so pairs holds point pairs with shared boundaries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class PolygonMorph {
    public final ArrayList pairs;

    public PolygonMorph(ShapeSource startShape, ShapeSource endShape) {
        ShapeData first = AppCursor.buildShapeData(new PointPair(startShape.x, startShape.y), startShape);
        ShapeData second = AppCursor.buildShapeData(new PointPair(endShape.x, endShape.y), endShape);
        List fromPoints = first.points;
        List toPoints = second.points;
        PointList fromCurveList = ArrayUtils.newPointList();
        int n = fromPoints.size();
        // Only points whose command is a CurveCommand take part in the matching; the same filter
        // is applied to the end shape below.
        for (int i = 0; i < n; ++i) {
            if ((((WeightedPoint) fromPoints.get(i)).command instanceof CurveCommand ? 1 : 0) != 0) {
                fromCurveList.add(fromPoints.get(i));
            }
        }

        PointList pointsCurves = ArrayUtils.copyOf(fromCurveList);
        PointList toCurveList = ArrayUtils.newPointList();
        n = toPoints.size();
        for (int i = 0; i < n; ++i) {
            if ((((WeightedPoint) toPoints.get(i)).command instanceof CurveCommand ? 1 : 0) != 0) {
                toCurveList.add(toPoints.get(i));
            }
        }
        PointList toCurves = ArrayUtils.copyOf(toCurveList);
        Pair3 padded;
        // When the start shape has more curve points, its list is replaced by pad(toCurves,
        // pointsCurves) and toCurves is kept. Otherwise the end list is replaced by
        // pad(pointsCurves, toCurves).
        if (pointsCurves.getSize() > toCurves.getSize()) {
            padded = new Pair3(ResourcesFontCallback.pad(toCurves, pointsCurves), toCurves);
        } else {
            padded = new Pair3(pointsCurves, ResourcesFontCallback.pad(pointsCurves, toCurves));
        }
        List paddedFrom = (List) padded.first;
        List paddedTo = (List) padded.second;
        PointList matchList = ArrayUtils.newPointList();
        int n2 = paddedFrom.size();
        // Pairs positions index by index and stops at the shorter of the two lists.
        for (int i = 0; i < n2 && i != paddedTo.size(); ++i) {
            Float fromPos = ((WeightedPoint) paddedFrom.get(i)).position;
            Float toPos = ((WeightedPoint) paddedTo.get(i)).position;
            matchList.add(new Pair3(fromPos, toPos));
        }

        PointList matchPositions = ArrayUtils.copyOf(matchList);
        Pair3[] matchArray;
        GradientStops matchingPath = new GradientStops(Arrays.copyOf(matchArray = (Pair3[]) matchPositions.toArray(new Pair3[0]), matchArray.length));
        FloatArray xValues = matchingPath.xValues;
        FloatArray xValuesTo = matchingPath.yValues;
        // startPercent is the end-shape position that the mapping assigns to position 0 of the
        // start shape; the cubics of the end shape are rotated to begin there.
        float startPercent = CurveMath.measure(xValues, xValuesTo, 0.0F);
        ArrayList segments = second.cubics;
        if (!(0.0F <= startPercent) || !(startPercent <= 1.0F)) {
            MatchShapeKt.fail("Cutting point is expected to be between 0 and 1");
            throw null;
        }
        // Rotate the target shape so that its cubics start at the cutting point.
        if (!(startPercent < 1.0E-4F)) {
            int n3 = segments.size();
            int startLoc = -1;
            // Finds the cubic whose start-to-end range contains startPercent. If none does,
            // startLoc stays -1 and the get below throws.
            for (int i = 0; i < n3; ++i) {
                CubicSegment segment = (CubicSegment) segments.get(i);
                if (startPercent <= segment.end && segment.start <= startPercent) {
                    startLoc = i;
                    break;
                }
            }
            // The part after the cut opens the new list, the remaining cubics follow in wrapped
            // order, and the part before the cut closes it. Example: with 4 cubics and startLoc 2
            // the order is after2, 3, 0, 1, before2.
            Pair3 startSplit = ((CubicSegment) segments.get(startLoc)).split(startPercent);
            CubicSegment beforeStart = (CubicSegment) startSplit.first;
            CubicSegment afterStart = (CubicSegment) startSplit.second;
            Point2[] startPoints = new Point2[1];
            startPoints[0] = afterStart.point;
            ArrayList newPoints = ArrayUtils.listOf(startPoints);

            int n4 = segments.size();

            for (int i = 1; i < n4; ++i) {
                newPoints.add(((CubicSegment) segments.get((i + startLoc) % segments.size())).point);
            }

            newPoints.add(beforeStart.point);
            // Holds size+2 entries: 0, then each cubic end shifted by -startPercent modulo 1, then
            // 1. Example: with startPercent 0.3, an end of 0.5 becomes 0.2 and an end of 0.1
            // becomes 0.8.
            FloatArray rawPercentages = new FloatArray(segments.size() + 2);
            n = segments.size() + 2;
            for (int i = 0; i < n; ++i) {
                float p = i == 0 ? 0.0F : i == segments.size() + 1 ? 1.0F : AngleMath.positiveModulo(((CubicSegment) segments.get((startLoc + i - 1) % segments.size())).end - startPercent, 1.0F);
                rawPercentages.add(p);
            }
            PointList shiftedList = ArrayUtils.newPointList();
            int n5 = toPoints.size();
            // Feature positions are shifted by the same amount, so they stay aligned with the
            // rotated cubics.
            for (int i = 0; i < n5; ++i) {
                shiftedList.add(new WeightedPoint(AngleMath.positiveModulo(((WeightedPoint) toPoints.get(i)).position - startPercent, 1.0F), ((WeightedPoint) toPoints.get(i)).command));
            }
            PointList shiftCommands = ArrayUtils.copyOf(shiftedList);
            second = new ShapeData(second.origin, shiftCommands, newPoints, rawPercentages);
        }
        ArrayList right = new ArrayList<>();
        CubicSegment left = (CubicSegment) CollectionUtils.getAt(first, 0);
        CubicSegment rightCubic = (CubicSegment) CollectionUtils.getAt(second, 0);
        int rightIndex = 1;
        int leftIndex = 1;
        // Each pass cuts at the smaller of the two current segment ends, in start-shape
        // coordinates. The last segment of each list counts as ending at 1, and the end of the
        // right segment is converted through measure with the mapping reversed after startPercent
        // is added back.
        while (left != null && rightCubic != null) {
            float leftSegmentEnd = leftIndex == first.cubics.size() ? 1.0F : left.end;
            float rightSegmentEnd = rightIndex == second.cubics.size() ? 1.0F : CurveMath.measure(xValuesTo, xValues, AngleMath.positiveModulo(rightCubic.end + startPercent, 1.0F));
            float compareEpsilon = 1.0E-6F;
            float minimumSegmentEnd = Math.min(leftSegmentEnd, rightSegmentEnd);
            Pair3 leftSplit;
            // Ends within 1e-6 count as equal, so both sides advance together instead of splitting
            // off a sliver segment.
            if (leftSegmentEnd > (minimumSegmentEnd + compareEpsilon)) {
                leftSplit = left.split(minimumSegmentEnd);
            } else {
                Object next = CollectionUtils.getAt(first, leftIndex);
                leftSplit = new Pair3(left, next);
                leftIndex++;
            }
            CubicSegment leftPart = (CubicSegment) leftSplit.first;
            left = (CubicSegment) leftSplit.second;

            Pair3 rightSplit;
            if (rightSegmentEnd > (minimumSegmentEnd + compareEpsilon)) {
                // The cut point is converted back from start-shape coordinates into the rotated
                // end shape's coordinates before splitting.
                rightSplit = rightCubic.split(AngleMath.positiveModulo(CurveMath.measure(xValues, xValuesTo, minimumSegmentEnd) - startPercent, 1.0F));
            } else {
                Object next = CollectionUtils.getAt(second, rightIndex);
                rightSplit = new Pair3(rightCubic, next);
                rightIndex++;
            }
            CubicSegment rightPart = (CubicSegment) rightSplit.first;
            rightCubic = (CubicSegment) rightSplit.second;
            right.add(new Pair3(leftPart.point, rightPart.point));
        }

        // Both lists must run out on the same pass; a leftover segment on either side fails the
        // match.
        if (left != null || rightCubic != null) {
            MatchShapeKt.fail("Expected both Polygon's Cubic to be fully matched");
            throw null;
        }

        pairs = right;
    }

    /**
     * Copies the given set, so the order of pairs is the set's iteration order.
     */
    public PolygonMorph(HashSet pairs) {
        this.pairs = new ArrayList(Collections.unmodifiableList(new ArrayList(pairs)));
    }
}
