/*
 * An abstract adapter base that adds nothing to BaseAdapter2, so subclasses get all of their
 * behavior from it.
 */
package unnamed;

public abstract class LayoutBase extends BaseAdapter2 {}
