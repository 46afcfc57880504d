/*
 * Stands in for androidx.appfunctions' TranslatorSelector (schema translators, not served); only
 * passed along.
 */
package androidx.appfunctions.internal;

public class TranslatorSelector {
}
