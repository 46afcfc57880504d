/*
 * Action subtype with a shared DEFAULT instance built from (1, 0, 2).
 */
package unnamed;

public final class SizeSpec2 extends Action {

  public static final SizeSpec2 DEFAULT = new SizeSpec2(1, 0, 2);

  public SizeSpec2(int first, int second, int third) {
    super(first, second, third);
  }
}
