/*
 * Lists two source kinds: UNKNOWN and ANDROID_FIREBASE.
 */
package unnamed;

public enum SourceType {
    UNKNOWN,
    ANDROID_FIREBASE;

    SourceType() {}
}
