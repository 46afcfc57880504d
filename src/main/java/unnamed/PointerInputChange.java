/*
 * Models one pointer update: current and previous time, position and pressed state, plus pressure,
 * type, scroll, scale and pan values. Consumption is held in two local flags. When original is
 * set, every consume and isConsumed call is forwarded along that link, so a copy and the change it
 * points to share one consumed state. The historical list may be absent and is read through
 * getHistorical. toString renders every field, formatting the id and the long offsets through
 * helper methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PointerInputChange {
    /**
     * When non-null, consumption is read and written on this change instead of the local flags,
     * following the chain recursively to its end.
     */
    public PointerInputChange original;
    /**
     * Null after the first constructor; getHistorical maps null to FontWeight.EMPTY.
     */
    public ArrayList historical;
    public long eventTimeMillis;
    public final long id;
    public final long uptimeMillis;
    public final long position;
    public final boolean pressed;
    public final float pressure;
    public final long previousUptimeMillis;
    public final long previousPosition;
    public final boolean previousPressed;
    public final int type;
    public final long scrollDelta;
    public final float scaleFactor;
    public final long panOffset;
    public boolean consumedDown;
    public boolean consumedChange;

    /**
     * Sets both consumption flags from the single consumed argument; eventTimeMillis starts at 0,
     * and historical and original stay null.
     */
    public PointerInputChange(long id, long timestamp, long position, boolean pressed, float pressure, long previousTimestamp, long previousPosition, boolean previousPressed, boolean consumed, int type, long scrollDelta, float scaleFactor, long panOffset) {
        this.id = id;
        this.uptimeMillis = timestamp;
        this.position = position;
        this.pressed = pressed;
        this.pressure = pressure;
        this.previousUptimeMillis = previousTimestamp;
        this.previousPosition = previousPosition;
        this.previousPressed = previousPressed;
        this.type = type;
        this.scrollDelta = scrollDelta;
        this.scaleFactor = scaleFactor;
        this.panOffset = panOffset;
        this.eventTimeMillis = 0L;
        this.consumedDown = consumed;
        this.consumedChange = consumed;
    }

    /**
     * Always starts unconsumed, then attaches the historical samples and event time that the
     * delegated constructor leaves unset.
     */
    public PointerInputChange(long id, long timestamp, long position, boolean pressed, float pressure, long previousTimestamp, long previousPosition, boolean previousPressed, int type, ArrayList historical, long scrollDelta, float scaleFactor, long panOffset, long eventTimeMillis) {
        this(id, timestamp, position, pressed, pressure, previousTimestamp, previousPosition, previousPressed, false, type, scrollDelta, scaleFactor, panOffset);
        this.historical = historical;
        this.eventTimeMillis = eventTimeMillis;
    }

    @Override
    public final String toString() {
        String idStr = ContentLoader.formatId(this.id);
        String posStr = FloatEqualityUtils.formatOffset(this.position);
        String prevPosStr = FloatEqualityUtils.formatOffset(this.previousPosition);
        // Reports the chained state, so a change whose original was consumed prints
        // isConsumed=true even when its own flags are false.
        boolean consumed = this.isConsumed();
        String typeStr = PointerTypeNames.nameOf(this.type);
        // Goes through getHistorical so that a null list prints as FontWeight.EMPTY rather than
        // null.
        List historical = this.getHistorical();
        String scrollStr = FloatEqualityUtils.formatOffset(this.scrollDelta);
        String panStr = FloatEqualityUtils.formatOffset(this.panOffset);
        boolean pressed = this.pressed;
        float pressure = this.pressure;
        long prevTimestamp = this.previousUptimeMillis;
        boolean prevPressed = this.previousPressed;
        float scaleFactor = this.scaleFactor;
        long timestamp = this.uptimeMillis;

        StringBuilder sb = new StringBuilder("PointerInputChange(id=");
        sb.append(idStr);
        sb.append(", uptimeMillis=");
        sb.append(timestamp);
        sb.append(", position=");
        sb.append(posStr);
        sb.append(", pressed=");
        sb.append(pressed);
        sb.append(", pressure=");
        sb.append(pressure);
        sb.append(", previousUptimeMillis=");
        sb.append(prevTimestamp);
        sb.append(", previousPosition=");
        sb.append(prevPosStr);
        sb.append(", previousPressed=");
        sb.append(prevPressed);
        sb.append(", isConsumed=");
        sb.append(consumed);
        sb.append(", type=");
        sb.append(typeStr);
        sb.append(", historical=");
        sb.append(historical);
        sb.append(", scrollDelta=");
        sb.append(scrollStr);
        sb.append(", scaleFactor=");
        sb.append(scaleFactor);
        return DataClassHelpers.appendAndBuild(sb, ", panOffset=", panStr, ")");
    }

    /**
     * True if either local flag is set, but only while original is null; otherwise the answer
     * comes entirely from the end of the original chain.
     */
    public final boolean isConsumed() {
        PointerInputChange chain = this.original;
        if (chain != null) {
            return chain.isConsumed();
        } else {
            return this.consumedDown ? true : this.consumedChange;
        }
    }

    public final List getHistorical() {
        ArrayList list = this.historical;
        if (list == null) {
            return FontWeight.EMPTY;
        }
        return list;
    }

    /**
     * Marks the change at the end of the original chain, so after consume() on a copy, both the
     * copy and its original report isConsumed() true.
     */
    public final void consume() {
        PointerInputChange chain = this.original;
        if (chain == null) {
            this.consumedDown = true;
            this.consumedChange = true;
        } else {
            chain.consume();
        }
    }
}
