/*
 * Abstract class that implements dts without adding members, leaving everything to subclasses.
 */
package unnamed;

public abstract class AbstractBaseSource implements dts {
}
