/*
 * Abstract subclass of BaseAdapter2 that declares no members of its own.
 */
package unnamed;

public abstract class AbstractTransitionHandler extends BaseAdapter2{
}
