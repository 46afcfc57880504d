/*
 * Runs one repeat step for the slider's buttons: action 0 lowers the slider by one and any other
 * action raises it by one. Each step converts the current value to an int, sets the snapped result
 * and reposts the host's matching runnable after 65 ms. The repetition stops by itself once its
 * button is disabled or no longer shown.
 */
package unnamed;

import com.google.android.material.slider.Slider;

public final class SliderRepeater implements Runnable {
    public final int action;
    public final SliderHost host;

    public SliderRepeater(SliderHost host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                if (host.decreaseButton.isEnabled() && host.decreaseButton.isShown()) {
                    Slider slider = host.slider;
                    // For example, a value of 4.0 becomes 3.
                    SliderValueHelper.setSliderValueSnapped(slider, FloatRangeUtils.roundFloatToInt(slider.getValue()) - 1);
                    // The 65 ms delay sets the repeat rate, about 15 steps per second while the
                    // repetition continues.
                    host.handler.postDelayed(host.decreaseRunnable, 65L);
                    return;
                }
                return;
            default:
                if (host.increaseButton.isEnabled() && host.increaseButton.isShown()) {
                    Slider slider = host.slider;
                    SliderValueHelper.setSliderValueSnapped(slider, FloatRangeUtils.roundFloatToInt(slider.getValue()) + 1);
                    host.handler.postDelayed(host.increaseRunnable, 65L);
                    return;
                }
                return;
        }
    }
}
