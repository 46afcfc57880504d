/*
 * A BaseCode that carries one fixed integer index.
 */
package unnamed;

public final class IndexedCode extends BaseCode {

    public final int index;

    public IndexedCode(int index) {
        this.index = index;
    }
}
