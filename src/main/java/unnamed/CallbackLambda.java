/*
 * A no-argument callback with two uses, picked by the constructor. Kind 0 reports whether a grid
 * position is currently on screen. Kind 1 logs a named trim-memory level for the application.
 */
package unnamed;

import android.widget.AdapterView;

import com.tonicartos.widget.stickygridheaders.gtd;

public final class CallbackLambda implements ProducerFunction {

  public final int kind;
  public final Object target;
  /**
   * Holds the grid position for kind 0 and the trim level for kind 1.
   */
  public final int position;

  public CallbackLambda(int position, gtd gridView) {
    this.kind = 0;
    this.position = position;
    this.target = gridView;
  }

  public CallbackLambda(BaseApplication app, int level) {
    this.kind = 1;
    this.target = app;
    this.position = level;
  }

  @Override
  public final Object invoke() {
    switch(kind) {
      case 0:
        AdapterView gridView = (gtd)target;
        // Both bounds are inclusive: with positions 10 to 19 visible, 10 and 19 give true and 20
        // gives false; the result comes back as a boxed Boolean.
        return position >= gridView.getFirstVisiblePosition()
                && position <= gridView.getLastVisiblePosition();
      default:
        BaseApplication app = (BaseApplication) target;
        int level = (int) position;
        // Only levels 10 and 15 go on to be logged; every other level returns Unit without
        // logging.
        if (level != 10 && level != 15) {
          return Unit.INSTANCE;
        }
        BaseApplication current = BaseApplication.instance;
        String levelName;
        // Given the filter above, level 10 yields TRIM_MEMORY_RUNNING_LOW and level 15 yields
        // TRIM_MEMORY_RUNNING_CRITICAL.
        if (level != 5) {
          if (level != 10) {
            if (level != 15) {
              if (level != 20) {
                if (level != 40) {
                  if (level != 60) {
                    if (level != 80) {
                      levelName = "TRIM_UNKNOWN(" + level + ")";
                    } else {
                      levelName = "TRIM_MEMORY_COMPLETE";
                    }
                  } else {
                    levelName = "TRIM_MEMORY_MODERATE";
                  }
                } else {
                  levelName = "TRIM_MEMORY_BACKGROUND";
                }
              } else {
                levelName = "TRIM_MEMORY_UI_HIDDEN";
              }
            } else {
              levelName = "TRIM_MEMORY_RUNNING_CRITICAL";
            }
          } else {
            levelName = "TRIM_MEMORY_RUNNING_LOW";
          }
        } else {
          levelName = "TRIM_MEMORY_RUNNING_MODERATE";
        }
        // The name is logged against the application passed to the constructor.
        AppLogger.log(app, levelName);
        return Unit.INSTANCE;
    }
  }
}
