/*
 * Builder over pp0 that stores a qo payload or signature in the wb root, ORing 4 or 8 into the
 * value read by wb.欞.
 */
package unnamed;

import dramerex.pp0;
import dramerex.qo;
import dramerex.rp0;
import dramerex.wb;

public final class MessageBuilder extends pp0 {

  public MessageBuilder(rp0 config) {
    super(config);
  }

  public final void setPayload(qo value) {
    b();
    wb root = (wb) this.b;
    // A null value throws NullPointerException here, before root is changed.
    value.getClass();
    wb.孌(root, wb.欞(root) | 4);
    wb.驤(root, value);
  }

  public final void setSignature(qo value) {
    b();
    wb root = (wb) this.b;
    value.getClass();
    wb.孌(root, wb.欞(root) | 8);
    wb.鐼(root, value);
  }

  /** A builder holding the three strings joined (TaggedHolder's Content-Type parse messages). */
  public static StringBuilder start(String first, String second, String third) {
    return new StringBuilder(first).append(second).append(third);
  }

  /** The value between the prefix and the suffix (UsageReportHelper.checkRadix's message). */
  public static String format(int value, String prefix, String suffix) {
    return prefix + value + suffix;
  }
}
