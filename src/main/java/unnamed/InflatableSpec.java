/*
 * Abstract base for specs inflated from XML attributes. Subclasses supply duplicate and inflate,
 * and copyFrom carries the shared fields across.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class InflatableSpec {
    public HashMap attributes;
    public byte kind;
    public int styleId = -1;
    public int themeId = -1;
    public String tagName = null;

    public abstract InflatableSpec duplicate();

    public abstract void inflate(Context context, AttributeSet attrs);

    public InflatableSpec copyFrom(InflatableSpec other) {
        this.styleId = other.styleId;
        this.themeId = other.themeId;
        this.tagName = other.tagName;
        this.kind = other.kind;
        // The map is shared by reference, so a change made through either spec shows in both.
        this.attributes = other.attributes;
        return this;
    }

    /**
     * Does nothing by default, like collectValues.
     */
    public void collectIds(HashSet ids) {
    }

    public void collectValues(HashMap values) {
    }

    public void validate(HashMap map) {
        throw null;
    }
}
