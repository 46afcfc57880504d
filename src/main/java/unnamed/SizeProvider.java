/*
 * Reports width bounds that depend on a ColorScheme2 argument, and height bounds that take no
 * argument.
 */
package unnamed;

public interface SizeProvider {
    float measureMaxWidth(ColorScheme2 colorScheme);

    float measureMinWidth(ColorScheme2 colorScheme);

    float getMaxHeight();

    float getMinHeight();
}
