/*
 * Immutable value holder for a Compose transition: optional Fade, Slide and Scale parts, a hold
 * flag and a map of effects. A second constructor takes a bit mask that replaces chosen arguments
 * with defaults. equals, hashCode and toString cover every field.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

import androidx.compose.animation.Fade;
import androidx.compose.animation.Scale;
import androidx.compose.animation.Slide;

public final class TransitionData {
    public final Fade fade;
    public final Slide slide;
    public final Scale scale;
    public final boolean hold;
    public final Map effectsMap;

    public TransitionData(Fade fade, Slide slide, Scale scale, boolean hold, Map effectsMap) {
        super();

        this.fade = fade;
        this.slide = slide;
        this.scale = scale;
        this.hold = hold;
        this.effectsMap = effectsMap;
    }

    /**
     * Mask bits: 1 nulls fade, 2 nulls slide and 8 nulls scale. 0x20 makes hold false, and hold is
     * true when that bit is clear. 0x40 replaces effectsMap with an empty map. For example, mask
     * 0x21 gives a null fade and a false hold, and keeps slide, scale and the map.
     */
    public TransitionData(Fade fade, Slide slide, Scale scale, LinkedHashMap effectsMap, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? null : fade, (defaultsMask & 2) != 0 ? null : slide,
                (defaultsMask & 8) != 0 ? null : scale, (defaultsMask & 0x20) == 0,
                (defaultsMask & 0x40) != 0 ? MapsKt.emptyMap() : effectsMap);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof TransitionData)) {
            return false;
        }

        // Each field is compared through DebugLog.isEqual, except hold, which is compared
        // directly.
        if(!DebugLog.isEqual(this.fade, ((TransitionData)other).fade)) {
            return false;
        }

        if(!DebugLog.isEqual(this.slide, ((TransitionData)other).slide)) {
            return false;
        }

        if(!DebugLog.isEqual(this.scale, ((TransitionData)other).scale)) {
            return false;
        }

        if(this.hold != ((TransitionData)other).hold) {
            return false;
        }

        if(!DebugLog.isEqual(this.effectsMap, ((TransitionData)other).effectsMap)) {
            return false;
        }

        return true;
    }

    /**
     * effectsMap must be non-null, because its hashCode is called directly. Null parts count as 0.
     * For example, with all three parts null, the value passed to mixBoolean is 0.
     */
    @Override
    public int hashCode() {
        Fade fade = this.fade;
        int scaleHash = 0;
        int fadeHash = fade == null ? 0 : fade.hashCode();
        Slide slide = this.slide;
        int slideHash = slide == null ? 0 : slide.hashCode();
        Scale scale = this.scale;
        if(scale != null) {
            scaleHash = scale.hashCode();
        }

        return BitUtils.mixBoolean(((fadeHash * 31 + slideHash) * 961 + scaleHash) * 961, this.hold, 31)
                + this.effectsMap.hashCode();
    }

    @Override
    public String toString() {
        // changeSize and veil are always printed as null.
        StringBuilder buf = new StringBuilder(248);
        buf.append("TransitionData");
        buf.append('(');
        buf.append("fade=");
        buf.append(this.fade);
        buf.append(", ");
        buf.append("slide=");
        buf.append(this.slide);
        buf.append(", ");
        buf.append("changeSize=");
        buf.append(((Object)null));
        buf.append(", ");
        buf.append("scale=");
        buf.append(this.scale);
        buf.append(", ");
        buf.append("veil=");
        buf.append(((Object)null));
        buf.append(", ");
        buf.append("hold=");
        buf.append(this.hold);
        buf.append(", ");
        buf.append("effectsMap=");
        buf.append(this.effectsMap);
        buf.append(')');
        return buf.toString();
    }
}
