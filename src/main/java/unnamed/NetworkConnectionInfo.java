/*
 * Value object pairing a network type with a mobile subtype, either of which may be null. Equality
 * and hashing use both fields, and a null field matches only null.
 */
package unnamed;

public final class NetworkConnectionInfo extends ConnectionInfo {
    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The network types are compared first, and the subtypes only if those match.
        if (o instanceof NetworkConnectionInfo) {
            ConnectionInfo other = (ConnectionInfo) o;
            NetworkType type = networkType;
            if (type == null ? ((NetworkConnectionInfo) other).networkType == null
                    : type.equals(((NetworkConnectionInfo) other).networkType)) {
                MobileSubtype subtype = mobileSubtype;
                if (subtype == null ? ((NetworkConnectionInfo) other).mobileSubtype == null
                        : subtype.equals(((NetworkConnectionInfo) other).mobileSubtype)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        NetworkType type = networkType;
        // 0xf4243 is 1000003, so the type's hash (0 for null) is XORed with that constant and
        // multiplied by it. The subtype's hash is then XORed in, and int multiplication wraps on
        // overflow.
        int h = ((type == null ? 0 : type.hashCode()) ^ 0xf4243) * 1000003;
        MobileSubtype subtype = mobileSubtype;
        return h ^ (subtype != null ? subtype.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + networkType + ", mobileSubtype=" + mobileSubtype + "}";
    }
}
