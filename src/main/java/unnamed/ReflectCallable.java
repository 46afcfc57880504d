/*
 * Marker super-interface of the reflection types (KClassImpl, EmptyContract, PropertyDescriptor);
 * it declares nothing of its own.
 */
package unnamed;

public interface ReflectCallable {
}
