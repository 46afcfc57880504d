package unnamed;

import com.google.android.gms.location.LocationResult;

/**
 * Receives location results.
 */
public abstract class LocationCallbackBase
{
	/**
	 * Called with a new location result.
	 * 
	 * @param locationResult the received result.
	 */
	public abstract void onLocationResult(LocationResult locationResult);
}
