/*
 * Forwards each sensor reading to the abstract handleSensorEvent and ignores accuracy changes.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class SensorListenerBase implements SensorEventListener
{

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		handleSensorEvent(event);
	}

	public abstract void handleSensorEvent(SensorEvent event);

}
