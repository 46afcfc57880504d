/*
 * Stands in for protobuf-lite's RawMessageInfo as the copied messages build it (BUILD_MESSAGE_INFO):
 * the default instance, the packed schema string and the field objects it names. The copies' schema
 * strings are blanked (""), so no schema can be built from them.
 */
package unnamed;

public final class RawMessageInfo2 {
    public final ForwardingDelegate defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo2(ForwardingDelegate defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
