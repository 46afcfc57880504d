/*
 * Stands in for the ads SDK's precision of a paid-event value (AdValue.PrecisionType: unknown,
 * estimated, publisher provided, precise) as an enum, the form FlagResolver's ad-value parsers
 * hand to q7.
 */
package dramerex;

public enum PrecisionType {
    UNKNOWN,
    ESTIMATED,
    PUBLISHER_PROVIDED,
    PRECISE
}
