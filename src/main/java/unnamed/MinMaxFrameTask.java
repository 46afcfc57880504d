/*
 * Applies a minimum and a maximum frame to a drawable. While the drawable's composition is still
 * null, it defers by queuing a copy of itself on the drawable.
 */
package unnamed;

public final class MinMaxFrameTask implements qb {
    public final agr drawable;
    public final int minFrame;
    public final int maxFrame;

    public MinMaxFrameTask(agr drawable, int minFrame, int maxFrame) {
        this.drawable = drawable;
        this.minFrame = minFrame;
        this.maxFrame = maxFrame;
    }

    @Override
    public final void run() {
        agr drawable = this.drawable;
        hoy composition = drawable.虪;
        int min = this.minFrame;
        int max = this.maxFrame;
        if (composition == null) {
            // not loaded yet: run again once the composition is set
            drawable.ア.add(new MinMaxFrameTask(drawable, min, max));
        } else {
            // The upper bound gets 0.99 added, so a maxFrame of 30 is passed as 30.99.
            drawable.羻.韡(min, max + 0.99f);
        }
    }
}
