package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Receives the result of a failed connection.
 */
public interface ConnectionFailureListener
{
	/**
	 * Called when a connection fails.
	 * 
	 * @param connectionResult
	 *            the result describing the failure.
	 */
	void onConnectionFailed(ConnectionResult connectionResult);
}
