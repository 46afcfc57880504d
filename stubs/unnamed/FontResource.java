/*
 * Stand-in for Compose's LoadedFontFamily (LambdaDispatcher2 kind 25 returns the typeface its
 * holder already carries).
 */
package unnamed;

public class FontResource implements FontSource {
    public ValueHolder holder = new ValueHolder();

    public static class ValueHolder {
        public Object value;
    }
}
