/*
 * Stand-in for the relative insets ProxyDispatcher2.onInsetsChanged reads (start, top, end, bottom in
 * pixels; start/end already resolved for the layout direction).
 */
package unnamed;

public final class EdgeInsets {
    public final int start, top, end, bottom;

    public EdgeInsets(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    public int insetStart() { return start; }

    public int insetTop() { return top; }

    public int insetEnd() { return end; }

    public int insetBottom() { return bottom; }
}
