/*
 * Stand-in for the ads SDK's load-error code enum (LoadAdError.ErrorCode) as the copies in
 * EnumMappings, ApiError and LazyTypeAdapter use it: a name and its numeric `code`. The codes
 * are the ads SDK's public error numbers where it has one; the rest follow in order.
 */
package unnamed;

public enum NamedConstant {
    INTERNAL_ERROR(0),
    INVALID_REQUEST(1),
    NETWORK_ERROR(2),
    NO_FILL(3),
    APP_ID_MISSING(8),
    MEDIATION_NO_FILL(9),
    REQUEST_ID_MISMATCH(10),
    INVALID_AD_STRING(11),
    TIMEOUT(12),
    CANCELLED(13),
    AD_RESPONSE_ALREADY_USED(14),
    INVALID_AD_RESPONSE(15);

    public final int code;

    NamedConstant(int code) {
        this.code = code;
    }
}
