/*
 * Stands in for the ads SDK's obfuscated q7 (com.google.android.gms.ads internals): one parsed
 * paid-event value, as FlagResolver.parseAdValue / parseAdValueFromNumbers build it: its kind, the
 * value (micros of the currency), its precision and the ISO currency code.
 */
package dramerex;

public final class q7 {
    public final s7 type;
    public final long value;
    public final PrecisionType precision;
    public final String currency;

    public q7(s7 type, long value, PrecisionType precision, String currency) {
        this.type = type;
        this.value = value;
        this.precision = precision;
        this.currency = currency;
    }
}
