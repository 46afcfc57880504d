/*
 * Immutable value describing one permission entry: its name, a description, an SDK range and
 * whether it is optional. equals compares all five fields, using DebugLog.sameText for the
 * description. hashCode folds the same five through SchemaBuilder.combine.
 */
package unnamed;

public final class PermissionItem {
  public final String permission;
  public final CharSequence description;
  public final int minSdk;
  public final int maxSdk;
  public final boolean optional;

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      boolean eq;
      if (o instanceof PermissionItem) {
        PermissionItem other = (PermissionItem)o;
        if (permission.equals(other.permission) && DebugLog.sameText(description, other.description) && minSdk == other.minSdk && maxSdk == other.maxSdk && optional == other.optional) {
          eq = true;
        } else {
          eq = false;
        }
      } else {
        eq = false;
      }
      return eq;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // The permission and description hashes start the chain, then minSdk and maxSdk are combined
    // with 31, and the optional flag's hash is added last.
    return Boolean.hashCode(optional) + SchemaBuilder.combine(maxSdk, SchemaBuilder.combine(minSdk, (description.hashCode() + (permission.hashCode() * 31)) * 31, 31), 31);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("PermissionItem(Permission=");
    sb.append(permission);
    sb.append(", Description=");
    sb.append(description);
    sb.append(", MinSdk=");
    sb.append(minSdk);
    sb.append(", MaxSdk=");
    sb.append(maxSdk);
    sb.append(", IsOptional=");
    return EnumMappings.appendBoolAndString(")", sb, optional);
  }

  /**
   * Arguments arrive in a different order from the fields: the SDK bounds first, then description,
   * permission and the optional flag.
   */
  public PermissionItem(int minSdk, int maxSdk, CharSequence description, String permission, boolean isOptional) {
    this.permission = permission;
    this.description = description;
    this.minSdk = minSdk;
    this.maxSdk = maxSdk;
    this.optional = isOptional;
  }
}
