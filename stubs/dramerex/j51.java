/*
 * Stand-in for the ads SDK's shaded protobuf IntArrayList (obfuscated `j51`, not served): the
 * repeated int32 field list the packed-varint decoders fill (the same list as unnamed.LiteIntList);
 * b(value) = addInt.
 */
package dramerex;

import unnamed.PositionalList;
import unnamed.LiteIntList;

public class j51 extends LiteIntList implements PositionalList {
    public j51() {
    }

    private j51(int[] values, int size) {
        super(values, size);
    }

    public void b(int value) {
        鑐(value);
    }

    @Override
    public PositionalList slice(int capacity) {
        return new j51(copyValues(capacity), size());
    }
}
