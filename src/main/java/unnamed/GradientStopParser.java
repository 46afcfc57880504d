/*
 * Parses a flat run of floats into gradient color stops with optional opacity. Each stop uses four
 * values: position, red, green and blue, each 0 to 1. Any values after the stops are read as
 * (position, opacity) pairs, and each stop's alpha is interpolated from them.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class GradientStopParser
        implements gkw {
    /**
     * 颜色停止点数量，
     * 为 -1 时按读取到的值的数量推断
     */
    public int stopCount;

    /**
     * The reader is drained with 穰/韡, wrapped in 欞/鐼 only when 襶 reports 1. The result is a
     * GradientData whose colors array is updated in place by the opacity pass.
     */
    @Override
    public final Object 韡(ccd reader, float plist) {
        GradientData result;

        float tempGradientColorCount;
        List<Float> array = new ArrayList<>();
        boolean inArray = reader.襶() == 1;
        // 输入是数组时先进入数组
        if (inArray) {
            reader.欞();
        }

        // 读取所有浮点值
        while (reader.穰()) {
            array.add((float) reader.韡());
        }
        if (inArray) {
            reader.鐼();
        }
        // 每个停止点占 4 个值，未指定数量时据此推断
        if (stopCount == -1) {
            // The inferred count is written back into the field, so later calls on this instance
            // reuse it; for example, 12 values give 3 stops.
            stopCount = array.size() / 4;
        }
        float[] positions = new float[stopCount];
        int[] colors = new int[stopCount];

        int temp = 0;
        int temp1 = 0;
        // 每 4 个值依次为位置、红、绿、蓝
        for (int index = 0; index < stopCount * 4; index++) {
            int position = index / 4;
            double value = array.get(index);
            switch (index % 4) {
            case 0:
                // 位置值
                if (position > 0) {
                    // Compares against the stored position of the previous stop, which may already
                    // have been nudged.
                    tempGradientColorCount = positions[position - 1];

                    float positionFloat = (float) value;
                    if (tempGradientColorCount >= positionFloat) {
                        // 不大于前一位置时略微后移，避免位置重叠
                        positions[position] = positionFloat + 0.01f;
                    } else {
                        positions[position] = positionFloat;
                    }
                } else {
                    positions[position] = (float) value;
                }
                break;
            case 1:
                // Channels are scaled by 255 and truncated, so 0.5 becomes 127; green follows the
                // same rule in the next case.
                temp = (int) (value * 255);
                break;
            case 2:
                temp1 = (int) (value * 255);
                break;
            case 3:
                // 蓝色值，组合为不透明的颜色
                colors[position] = Color.argb(255, temp, temp1, (int) (value * 255));
            }
        }
        // colorStops holds the colors array itself, so the alpha rewrite below changes the
        // returned data.
        GradientData colorStops = new GradientData(positions, colors);

        if (array.size() > stopCount * 4) {
            // 其余的值为交替出现的（位置、不透明度）对
            int transPairsNum = (array.size() - stopCount * 4) / 2;
            double transparencyPositions[] = new double[transPairsNum];
            double transparencyValues[] = new double[transPairsNum];
            int index = 0;
            for (int i = stopCount * 4; i < array.size(); i++) {
                // Parity uses the absolute index; stopCount * 4 is even, so each pair starts on an
                // even i.
                if (i % 2 == 0) {
                    transparencyPositions[index] = array.get(i);
                } else {
                    transparencyValues[index] = array.get(i);
                    index++;
                }
            }
            // 按每个颜色停止点的位置插值出不透明度
            for (int i = 0; i < stopCount; i++) {
                int colorAlpha = colors[i];
                double offset = positions[i];
                double transparencyFraction = 0;
                boolean done = false;
                // Finds the first opacity point at or beyond the stop and interpolates from the
                // point before it. With pairs (0, 1) and (1, 0.5), a stop at 0.5 gets fraction 0.5
                // and opacity 0.75, giving alpha 191. With only one pair the loop never runs.
                for (int j = 1; j < transPairsNum; j++) {
                    double previousPosition = transparencyPositions[j - 1];
                    double nextPosition = transparencyPositions[j];
                    if (nextPosition >= offset) {
                        double fraction = (offset - previousPosition) / (nextPosition - previousPosition);
                        // 限制在 [0, 1] 内
                        fraction = Math.max(0.0, Math.min(1.0, fraction));
                        transparencyFraction = transparencyValues[j - 1] + fraction *
                                (transparencyValues[j] - transparencyValues[j - 1]);
                        done = true;
                        break;
                    }
                }
                // Stops beyond every opacity point, or a single pair, take the last opacity value.
                if (!done) {
                    transparencyFraction = transparencyValues[transPairsNum - 1];
                }
                // Keeps the stop's RGB and replaces only its alpha, truncating opacity * 255.
                colors[i] = Color.argb(
                        (int) (transparencyFraction * 255.0),
                        Color.red(colorAlpha),
                        Color.green(colorAlpha),
                        Color.blue(colorAlpha)
                );
            }
        }
        result = colorStops;
        return result;
    }
}
