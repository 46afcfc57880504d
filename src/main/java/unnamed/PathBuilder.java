/*
 * Builds an ordered list of path commands. Each add method appends one command object made from
 * its float arguments, and addClose appends the shared PathMarkers.CLOSE marker. A second
 * constructor fills the same list from a JSON array instead, so hand-built and parsed paths share
 * one commands field. Order matters, since commands are only ever appended and never reordered.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathNode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PathBuilder {
    /**
     * Commands in append order. The list is a public field, so holders of it see every later
     * append.
     */
    public final ArrayList commands;
    /** The same list under Compose PathBuilder's name (PreferenceDslKt builds its icon path with it). */
    public final ArrayList nodes;

    public void addArcTo(float f, float f2, float f3, float f4) {
        PathNode.ReflectiveCurveTo arcCommand = new PathNode.ReflectiveCurveTo(f, f2, f3, f4);
        this.commands.add(arcCommand);
    }

    public void addClose() {
        this.commands.add(PathNode.Close.INSTANCE);
    }

    public void addCubicTo(float f, float f2, float f3, float f4, float f5, float f6) {
        PathNode.RelativeCurveTo cubicCommand = new PathNode.RelativeCurveTo(f, f2, f3, f4, f5, f6);
        this.commands.add(cubicCommand);
    }

    public void addHorizontalTo(float f) {
        PathNode.RelativeHorizontalTo horizontalCommand = new PathNode.RelativeHorizontalTo(f);
        this.commands.add(horizontalCommand);
    }

    public void addLineTo(float f, float f2) {
        PathNode.RelativeLineTo lineCommand = new PathNode.RelativeLineTo(f, f2);
        this.commands.add(lineCommand);
    }

    public void addMoveTo(float f, float f2) {
        PathNode.LineTo moveCommand = new PathNode.LineTo(f, f2);
        this.commands.add(moveCommand);
    }

    public void addQuadTo(float f, float f2, float f3, float f4) {
        PathNode.RelativeReflectiveCurveTo quadCommand = new PathNode.RelativeReflectiveCurveTo(f, f2, f3, f4);
        this.commands.add(quadCommand);
    }

    public void addRelativeCubicTo(float f, float f2, float f3, float f4, float f5, float f6) {
        PathNode.CurveTo relativeCubicCommand = new PathNode.CurveTo(f, f2, f3, f4, f5, f6);
        this.commands.add(relativeCubicCommand);
    }

    public void addRelativeMoveTo(float f, float f2) {
        PathNode.MoveTo moveToCommand = new PathNode.MoveTo(f, f2);
        this.commands.add(moveToCommand);
    }

    public void addVerticalTo(float f) {
        PathNode.RelativeVerticalTo verticalCommand = new PathNode.RelativeVerticalTo(f);
        this.commands.add(verticalCommand);
    }

    /**
     * Starts empty with room for 32 commands before the ArrayList must grow.
     */
    public PathBuilder() {
        this.commands = new ArrayList(32);
        this.nodes = this.commands;
    }

    /**
     * Wraps each JSON object element in a JsonCommand. A null array gives an empty list, and
     * elements that are not objects are skipped, so [{...}, 5, {...}] yields two commands.
     */
    public PathBuilder(JSONArray jSONArray) {
        ArrayList arrayList = new ArrayList();
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    JsonCommand jsonCommand = new JsonCommand(optJSONObject);
                    arrayList.add(jsonCommand);
                }
            }
        }
        this.commands = arrayList;
        this.nodes = this.commands;
    }

    // Compose PathBuilder's names for the same commands (moveTo, lineTo, curveToRelative, close). The add* names above
    // are shuffled against the commands they add (checked against the Material icons DailySummaryContentLambda builds:
    // addRelativeMoveTo = MoveTo, addMoveTo = LineTo, addCubicTo = RelativeCurveTo, addQuadTo = RelativeReflectiveCurveTo,
    // addArcTo = ReflectiveCurveTo, addRelativeCubicTo = CurveTo, addHorizontalTo/addVerticalTo/addLineTo = relative).
    public PathBuilder moveTo(float x, float y) {
        addRelativeMoveTo(x, y);
        return this;
    }

    public PathBuilder lineTo(float x, float y) {
        addMoveTo(x, y);
        return this;
    }

    public PathBuilder curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        addCubicTo(dx1, dy1, dx2, dy2, dx3, dy3);
        return this;
    }

    public PathBuilder close() {
        addClose();
        return this;
    }

    /** A relative line (Compose's PathNode.RelativeLineTo). */
    public PathBuilder lineToRelative(float dx, float dy) {
        this.commands.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeLineTo(dx, dy));
        return this;
    }
}
