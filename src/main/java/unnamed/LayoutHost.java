/*
 * Contract for a layout host that can be reset, laid out, updated and snapshotted, and that links
 * to its parent host.
 */
package unnamed;

public interface LayoutHost extends ValueSource {
	public LayoutConfig getConfig();
	public void reset();
	public LayoutSnapshot getSnapshot();
	public void setCallback(final ContinuationWrapper callback);
	public void requestLayout();
	public void dispatchUpdate();
	public int getSlotCount();
	public LayoutHost getParentHost();
}
