/*
 * Stand-in for protobuf-lite's AbstractProtobufList (package-private): a repeated-field list with the flag
 * telling whether it may still be changed in place (its isMutable field; the copy reads it as `immutable`).
 */
package unnamed;

import java.util.AbstractList;

public abstract class FlaggedList extends AbstractList implements ImmutableList3 {
    public boolean immutable;
}
