/*
 * Concrete AbstractBase that is a ParcelableMarker and whose reset does nothing.
 */
package unnamed;

public final class ParcelableValue extends AbstractBase implements ParcelableMarker {

    @Override
    public final void reset(){
    }

    public ParcelableValue(String str, byte b) {
        super(str,b);
    }
}
