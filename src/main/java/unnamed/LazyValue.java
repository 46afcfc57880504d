/*
 * A value computed on first read and kept: kotlin.Lazy under the name its users give it
 * (LazyValue2 implements it).
 */
package unnamed;

public interface LazyValue<T> extends kotlin.Lazy<T> {
}
