/*
 * Stands in for the base class of the errors of the next-gen Google Mobile Ads SDK (not served),
 * which the SDK's FullScreenContentError copy (unnamed.FullScreenContentError) extends. No member
 * of it is called.
 */
package unnamed;

public abstract class BaseError {
}
