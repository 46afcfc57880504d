/*
 * Stand-in for the GMS measurement consent purpose enum (the consent-mode storage types) whose statuses
 * TaggedValue2 kind 9 keeps; only values() and the enum order are used.
 */
package unnamed;

public enum ConsentPurpose {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
