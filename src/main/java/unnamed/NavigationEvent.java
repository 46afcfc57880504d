/*
 * An immutable value for one back-gesture frame: progress, touch point, swipe edge and frame time,
 * with equals, hashCode and toString over all five.
 */
package unnamed;

public final class NavigationEvent {
    public final int swipeEdge;
    public final float progress;
    public final float touchX;
    public final float touchY;
    public final long frameTimeMillis;

    /**
     * The parameter order differs from the field order: swipeEdge is the fourth argument.
     */
    public NavigationEvent(float progress, float touchX, float touchY, int swipeEdge, long frameTimeMillis) {
        this.swipeEdge = swipeEdge;
        this.progress = progress;
        this.touchX = touchX;
        this.touchY = touchY;
        this.frameTimeMillis = frameTimeMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || NavigationEvent.class != other.getClass()) {
            return false;
        }
        NavigationEvent backEvent = (NavigationEvent) other;
        // Floats are compared with ==, so an event holding a NaN field equals only itself, through
        // the identity check above.
        if (this.touchX == backEvent.touchX && this.touchY == backEvent.touchY && this.progress == backEvent.progress && this.swipeEdge == backEvent.swipeEdge) {
            return this.frameTimeMillis == backEvent.frameTimeMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Chains the hash helpers from touchX through touchY, progress and swipeEdge, passing 31
        // at each step, then adds the Long hash of the frame time.
        return Long.hashCode(this.frameTimeMillis) + SchemaBuilder.hashInt(this.swipeEdge, StringUtils3.hashFloat(this.progress, StringUtils3.hashFloat(this.touchY, Float.hashCode(this.touchX) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "NavigationEvent(touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + ", frameTimeMillis=" + this.frameTimeMillis + ")";
    }
}
