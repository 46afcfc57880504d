/*
 * Builds an ordered list of path commands. Each add method appends one command object made from
 * its float arguments, and addClose appends the shared PathMarkers.CLOSE marker. A second
 * constructor fills the same list from a JSON array instead, so hand-built and parsed paths share
 * one commands field. Order matters, since commands are only ever appended and never reordered.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PathBuilder {
    /**
     * Commands in append order. The list is a public field, so holders of it see every later
     * append.
     */
    public final ArrayList commands;

    public void addArcTo(float f, float f2, float f3, float f4) {
        ArcCommand arcCommand = new ArcCommand(f, f2, f3, f4);
        this.commands.add(arcCommand);
    }

    public void addClose() {
        this.commands.add(PathMarkers.CLOSE);
    }

    public void addCubicTo(float f, float f2, float f3, float f4, float f5, float f6) {
        CubicCommand cubicCommand = new CubicCommand(f, f2, f3, f4, f5, f6);
        this.commands.add(cubicCommand);
    }

    public void addHorizontalTo(float f) {
        HorizontalCommand horizontalCommand = new HorizontalCommand(f);
        this.commands.add(horizontalCommand);
    }

    public void addLineTo(float f, float f2) {
        LineCommand lineCommand = new LineCommand(f, f2);
        this.commands.add(lineCommand);
    }

    public void addMoveTo(float f, float f2) {
        MoveCommand moveCommand = new MoveCommand(f, f2);
        this.commands.add(moveCommand);
    }

    public void addQuadTo(float f, float f2, float f3, float f4) {
        QuadCommand quadCommand = new QuadCommand(f, f2, f3, f4);
        this.commands.add(quadCommand);
    }

    public void addRelativeCubicTo(float f, float f2, float f3, float f4, float f5, float f6) {
        RelativeCubicCommand relativeCubicCommand = new RelativeCubicCommand(f, f2, f3, f4, f5, f6);
        this.commands.add(relativeCubicCommand);
    }

    public void addRelativeMoveTo(float f, float f2) {
        MoveToCommand moveToCommand = new MoveToCommand(f, f2);
        this.commands.add(moveToCommand);
    }

    public void addVerticalTo(float f) {
        VerticalCommand verticalCommand = new VerticalCommand(f);
        this.commands.add(verticalCommand);
    }

    /**
     * Starts empty with room for 32 commands before the ArrayList must grow.
     */
    public PathBuilder() {
        this.commands = new ArrayList(32);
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
    }
}
