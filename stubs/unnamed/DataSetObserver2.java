/*
 * The emoji font loader's success task (TaggedHolder3.onFontResult, status 0): delivers the typeface.
 */
package unnamed;

public final class DataSetObserver2 extends FontResultTask {
    public DataSetObserver2(Object target, Object typeface, byte kind) {
        super(target, typeface, kind);
    }
}
