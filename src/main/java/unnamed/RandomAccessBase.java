/*
 * An AbstractProtoList base marked RandomAccess, constructed with false passed up.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBase extends AbstractProtoList implements RandomAccess {

  protected RandomAccessBase() {
    super(false);
  }

}
