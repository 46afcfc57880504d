/*
 * Descriptor of a delegated property (the view delegates of ChartFrg index an array of them):
 * kotlin.reflect.KProperty under the name its users give it.
 */
package unnamed;

import kotlin.reflect.KProperty;

public interface PropertyInfo<V> extends KProperty<V> {
}
