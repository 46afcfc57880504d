/*
 * Declares a single millisecond time source on top of OffsetProvider.
 */
package unnamed;

public interface Clock3 extends androidx.compose.foundation.text.selection.OffsetProvider {
	long getTimeMillis();

}
