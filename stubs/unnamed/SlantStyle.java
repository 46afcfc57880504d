/*
 * Stand-in for the boxed Compose FontStyle (0 normal, 1 italic) as ConfigFlag.applyStyleAttributes
 * (Accompanist themeadapter-core copy) sets it.
 */
package unnamed;

public final class SlantStyle {
    public final int value;

    public SlantStyle(int value) {
        this.value = value;
    }
}
