/*
 * Parses one shape description from a JSON-style reader into ShapeData made of cubic curves. It
 * reads the closed flag, vertices, in-tangents and out-tangents by field index, scaling points by
 * the given scale, and it accepts the object wrapped in an array. Each curve ends at the next
 * vertex, with control points combined through PointMath.add from the previous vertex and its
 * out-tangent and from the next vertex and its in-tangent. A closed shape gets one extra curve
 * back to the first vertex.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ValueParser
{

    public static final ShapeDataParser INSTANCE;
    public static final ComponentHolder2 NAMES;

    static
    {
        ShapeDataParser parser = new ShapeDataParser();

        INSTANCE = parser;

        NAMES = ComponentHolder2.buildJsonOptions("", "", "", "");
    }

    @Override
    public final Object parse(ValueSource2 reader, float scale)
    {
        // A peek of 1 before the object leads to beginArray, and a peek of 2 after it leads to
        // endArray, so a wrapped object is unwrapped and a bare one is read as is.
        if (reader.peek() == 1)
        {
            reader.beginArray();
        }
        reader.beginObject();

        List inTangents = null;
        List outTangents = null;
        List vertices = null;
        boolean closed = false;

        while (reader.hasNext())
        {
            // Field indexes follow the order of NAMES: 0 is the closed flag, 1 the vertices, 2 the
            // in-tangents and 3 the out-tangents. Unknown names and their values are skipped.
            int select = reader.selectName(NAMES);
            if (select != 0)
            {
                if (select != 1)
                {
                    if (select != 2)
                    {
                        if (select != 3)
                        {
                            reader.skipName();
                            reader.skipValue();
                        }
                        else
                        {
                            outTangents = PointParser.parsePoints(reader, scale);
                        }
                    }
                    else
                    {
                        inTangents = PointParser.parsePoints(reader, scale);
                    }
                }
                else
                {
                    vertices = PointParser.parsePoints(reader, scale);
                }
            }
            else
            {
                closed = reader.nextBoolean();
            }
        }
        reader.endObject();
        if (reader.peek() == 2)
        {
            reader.endArray();
        }
        // All three point lists are required; if any is missing, a warning is reported and null is
        // returned.
        if (vertices != null && inTangents != null && outTangents != null)
        {
            if (vertices.isEmpty())
            {
                // An empty vertex list gives an open shape at a default PointF with no curves,
                // even if closed was set.
                return new ShapeData(new PointF(), false, Collections.EMPTY_LIST);
            }
            int size = vertices.size();
            // The first vertex becomes the shape's start point; each curve carries only its end
            // vertex.
            PointF point = (PointF) vertices.get(0);
            ArrayList curves = new ArrayList(size);

            // For 3 vertices this adds curves 0 to 1 and 1 to 2; when closed, a third curve 2 to 0
            // follows. Both tangent lists must be at least as long as vertices, or get throws.
            for (int i = 1; i < size; i++)
            {

                PointF vertex = (PointF) vertices.get(i);
                PointF previousVertex = (PointF) vertices.get(i - 1);
                PointF previousTangentOut = (PointF) outTangents.get(i - 1);
                PointF currentTangentIn = (PointF) inTangents.get(i);
                PointF controlPoint1 = PointMath.add(previousVertex, previousTangentOut);
                PointF controlPoint2 = PointMath.add(vertex, currentTangentIn);
                curves.add(new CubicCurve(controlPoint1, controlPoint2, vertex));
            }

            if (closed)
            {
                PointF firstVertex = (PointF) vertices.get(0);
                PointF lastVertex = (PointF) vertices.get(size - 1);
                PointF lastTangentOut = (PointF) outTangents.get(size - 1);
                PointF firstTangentIn = (PointF) inTangents.get(0);
                PointF controlPoint1 = PointMath.add(lastVertex, lastTangentOut);
                PointF controlPoint2 = PointMath.add(firstVertex, firstTangentIn);
                curves.add(new CubicCurve(controlPoint1, controlPoint2, firstVertex));
            }
            return new ShapeData(point, closed, curves);
        }
        Preconditions.reportWarning("Shape data was missing information.");
        return null;
    }

}
