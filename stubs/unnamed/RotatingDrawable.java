/*
 * Stand-in for the progress drawable copy that cycles its indicator colours on each animation repeat
 * (AnimatorDispatchListener tag 12): current colour index, the colour frames, the dirty flag.
 */
package unnamed;

public class RotatingDrawable {
    public int currentIndex;
    public boolean dirty;
    public Frames frames;

    public static class Frames {
        public int[] colors;
    }
}
