/*
 * Writes a level into the kk2 message held in base field b. Codes 1 to 5 become 0 to 4 (3 stores
 * 2) via kk2.鷯, then 4 is ORed into kk2.碁's value and passed to kk2.癰. Code 6, or any other code,
 * throws.
 */
package unnamed;

import dramerex.kk2;
import dramerex.vz0;
import dramerex.yh1;

public final class AdsSdkSettingsWrapper extends vz0.a {
  public final void setLevel(int level) {
    this.d$3();
    final kk2 message = (kk2) this.b;
    if (level == 6) {
      yh1.a();
      throw null;
    }
    int intLevel;
    switch (level) {
      case 1:
        intLevel = 0;
        break;
      case 2:
        intLevel = 1;
        break;
      case 3:
        intLevel = 2;
        break;
      case 4:
        intLevel = 3;
        break;
      case 5:
        intLevel = 4;
        break;
      case 6:
        intLevel = -1;
        break;
      default:
        throw null;
    }
    kk2.鷯(message, intLevel);
    kk2.癰(message, kk2.碁(message) | 4);
  }

  public AdsSdkSettingsWrapper(vz0 instance) {
    super(instance);
  }
}
