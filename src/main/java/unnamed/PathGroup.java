/*
 * Pairs a TrimPathContent owner with an item list that starts empty and can be added to.
 */
package unnamed;

import com.airbnb.lottie.animation.content.TrimPathContent;
import java.util.ArrayList;

public final class PathGroup
{
    public final TrimPathContent owner;
    public final ArrayList items;

    public PathGroup(final TrimPathContent owner) {
        this.items = new ArrayList();
        this.owner = owner;
    }
}
