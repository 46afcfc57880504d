/*
 * Stand-in for Firebase Installations' package-private AutoValue_PersistedInstallationEntry as TaggedHolder3's
 * PersistedInstallation copy reads and writes it: the registration status is kept as its 1-based enum index
 * (1 ATTEMPT_MIGRATION, 2 NOT_GENERATED, 3 UNREGISTERED, 4 REGISTERED, 5 REGISTER_ERROR; 0 = none).
 */
package unnamed;

public final class InstallationEntry {
    /** The status a fresh entry starts with: ATTEMPT_MIGRATION. */
    public static final int defaultStatus = 1;

    public final String fid;
    public final int status;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    public InstallationEntry(String fid, int status, String authToken, String refreshToken, long expiresInSecs,
            long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }
}
