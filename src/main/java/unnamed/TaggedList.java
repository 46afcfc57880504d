/*
 * An ArrayList that carries one mutable string tag with its elements.
 */
package unnamed;

import java.util.ArrayList;

public final class TaggedList extends ArrayList {
    public String tag;

    public TaggedList(){
        super();
    }
}
