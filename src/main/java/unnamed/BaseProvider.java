/*
 * Marker super-interface of ClassProvider (the class-backed declaration container KClassImpl
 * implements); it declares nothing of its own.
 */
package unnamed;

public interface BaseProvider {
}
