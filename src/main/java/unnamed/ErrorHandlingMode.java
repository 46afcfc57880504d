/*
 * Two error-handling choices, discard or recover, for callers to branch on.
 */
package unnamed;

public enum ErrorHandlingMode {
    OnErrorDiscard,

    OnErrorRecover,
};
