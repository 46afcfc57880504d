/*
 * A row view that can be drawn grayed out (the unchecked rows of the ignore/don't-track lists):
 * the MyGrayable* layouts.
 */
package unnamed;

public interface Grayable {
    /** Grays the view and its children (true) or draws them normally (false). */
    void setGrayed(boolean grayed);
}
