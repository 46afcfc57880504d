/*
 * Stand-in for the ads SDK's modifiable-list type (dramerex.ju1, a protobuf-style list) as
 * unnamed.PkgDbMaintenance.mergeLists uses it: d() = isModifiable, f() = a modifiable copy,
 * a(other) = append all of other. The ads SDK is not served here.
 */
package dramerex;

import java.util.List;

public interface ju1 extends List {
    boolean d();

    ju1 f();

    void a(ju1 other);
}
