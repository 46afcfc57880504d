/*
 * Immutable value describing one pointer in one input event: its positions, press and hover state,
 * pressure, pointer type, past samples and gesture values. The constructor sets every field once.
 * equals, hashCode and toString each walk the same thirteen fields, so a field added to one of
 * them has to be added to all three to keep equal objects hashing alike.
 */
package unnamed;

import java.util.ArrayList;

public final class PointerInputEventData {
    public final boolean activeHover;
    public final boolean down;
    /**
     * Holds the list that was passed in, not a copy, so changing that list later changes what
     * equals, hashCode and toString report for this object.
     */
    public final ArrayList historical;
    public final long id;
    public final long originalEventPosition;
    public final long panGestureOffset;
    public final long position;
    public final long positionOnScreen;
    public final float pressure;
    public final float scaleGestureFactor;
    public final long scrollDelta;
    public final int type;
    public final long uptime;

    public PointerInputEventData(long id, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean activeHover, ArrayList historical, long scrollDelta, float scaleGestureFactor, long panGestureOffset, long originalEventPosition) {
        this.id = id;
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.activeHover = activeHover;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.scaleGestureFactor = scaleGestureFactor;
        this.panGestureOffset = panGestureOffset;
        this.originalEventPosition = originalEventPosition;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointerInputEventData)) {
            return false;
        }
        PointerInputEventData that = (PointerInputEventData) obj;
        // Floats go through Float.compare rather than ==, so two NaN values count as equal and
        // 0.0f differs from -0.0f. historical uses ArrayList.equals, so both the order and the
        // length of the samples matter.
        return ObjectsUtil.equalsLong(this.id, that.id) && this.uptime == that.uptime && FloatEqualityUtils.equalsLong(this.positionOnScreen, that.positionOnScreen) && FloatEqualityUtils.equalsLong(this.position, that.position) && this.down == that.down && Float.compare(this.pressure, that.pressure) == 0 && this.type == that.type && this.activeHover == that.activeHover && this.historical.equals(that.historical) && FloatEqualityUtils.equalsLong(this.scrollDelta, that.scrollDelta) && Float.compare(this.scaleGestureFactor, that.scaleGestureFactor) == 0 && FloatEqualityUtils.equalsLong(this.panGestureOffset, that.panGestureOffset) && FloatEqualityUtils.equalsLong(this.originalEventPosition, that.originalEventPosition);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Reads from the inside out: the running value starts at Long.hashCode(id) * 31, and each
        // helper receives that value, the next field and 31, in the same field order as equals.
        // originalEventPosition is added last with no multiplier. Reordering the nesting changes
        // every hash value.
        return Long.hashCode(this.originalEventPosition) + MathUtils.mixLong(StringUtils3.hashFloat(this.scaleGestureFactor, MathUtils.mixLong(StringUtils3.hashList(this.historical, BitUtils.hashBoolean(SchemaBuilder.hashInt(this.type, StringUtils3.hashFloat(this.pressure, BitUtils.hashBoolean(MathUtils.mixLong(MathUtils.mixLong(MathUtils.mixLong(Long.hashCode(this.id) * 31, this.uptime, 31), this.positionOnScreen, 31), this.position, 31), this.down, 31), 31), 31), this.activeHover, 31), 31), this.scrollDelta, 31), 31), this.panGestureOffset, 31);
    }

    public String toString() {
        // Fields that need formatting are converted up front: id through ObjectsUtil.toIdString,
        // type to a name through PointerTypes.typeName, and the long-valued positions and offsets
        // through FloatEqualityUtils.longToString. uptime, pressure, scaleGestureFactor, the
        // booleans and historical are appended raw below.
        String idAsString = ObjectsUtil.toIdString(this.id);
        String strLongToString = FloatEqualityUtils.longToString(this.positionOnScreen);
        String strLongToString2 = FloatEqualityUtils.longToString(this.position);
        String strTypeName = PointerTypes.typeName(this.type);
        String strLongToString3 = FloatEqualityUtils.longToString(this.scrollDelta);
        String strLongToString4 = FloatEqualityUtils.longToString(this.panGestureOffset);
        String strLongToString5 = FloatEqualityUtils.longToString(this.originalEventPosition);
        StringBuilder sb = new StringBuilder("PointerInputEventData(id=");
        sb.append(idAsString);
        sb.append(", uptime=");
        sb.append(this.uptime);
        StringUtils3.appendParts(sb, ", positionOnScreen=", strLongToString, ", position=", strLongToString2);
        StringBuilder sbAppend = sb.append(", down=");
        sbAppend.append(this.down);
        sbAppend.append(", pressure=");
        sbAppend.append(this.pressure);
        sbAppend.append(", type=");
        sbAppend.append(strTypeName);
        sbAppend.append(", activeHover=");
        sbAppend.append(this.activeHover);
        sbAppend.append(", historical=");
        sbAppend.append(this.historical);
        sbAppend.append(", scrollDelta=");
        sbAppend.append(strLongToString3);
        sbAppend.append(", scaleGestureFactor=");
        sbAppend.append(this.scaleGestureFactor);
        sbAppend.append(", panGestureOffset=");
        sbAppend.append(strLongToString4);
        // Appends the last field and the closing parenthesis, giving the form
        // PointerInputEventData(id=..., ..., originalEventPosition=...).
        return SchemaBuilder.appendToString(sbAppend, ", originalEventPosition=", strLongToString5, ")");
    }
}
