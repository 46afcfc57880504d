/*
 * Captures the arguments of one HighFlagState.update call so it can be replayed through the
 * two-argument invoke; each call passes the composer on and returns kc0.鷫.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public final class HighFlagStateLambda implements gtd {
   public final String title;
   public final String subtitle;
   public final m10 titleStyle;
   public final long amount;
   public final m10 subtitleStyle;
   public final EventSink sink;
   public final ConfigProvider config;
   public final String label;
   public final Modifier step;
   public final gtd content;
   /**
    * Passed on with bit 0 forced on, so 0 becomes 1 and 4 becomes 5.
    */
   public final int changed;

   public HighFlagStateLambda(String title, String subtitle, m10 titleStyle, long amount, m10 subtitleStyle, EventSink sink, ConfigProvider config, String label, Modifier step, gtd content, int changed) {
      this.title = title;
      this.subtitle = subtitle;
      this.titleStyle = titleStyle;
      this.amount = amount;
      this.subtitleStyle = subtitleStyle;
      this.sink = sink;
      this.config = config;
      this.label = label;
      this.step = step;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedArg) {
      // composer must be an hxl; the second argument is ignored, and changed has its lowest bit
      // set before it goes to mj2.覾.
      HighFlagState.update(this.title, this.subtitle, this.titleStyle, this.amount, this.subtitleStyle, this.sink, this.config, this.label, this.step, this.content, (hxl) composer, mj2.覾(this.changed | 1));
      return kc0.鷫;
   }
}
