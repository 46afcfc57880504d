/*
 * Stand-in for a protobuf-lite CodedOutputStream (the output TaggedValue2 kind 12 writes through): tags
 * and lengths; the library is not in the build.
 */
package unnamed;

public abstract class CodedOutput {
    public Object writer;

    public abstract void writeTag(int fieldNumber, int wireType);

    public abstract void writeLength(int length);
}
