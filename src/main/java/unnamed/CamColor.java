/*
 * Models a color in CAM16-style appearance coordinates. fromColor runs a packed sRGB color forward
 * through linearisation, XYZ, cone responses, adaptation scaling and nonlinear compression to hue,
 * chroma and lightness. fromJch builds the same fields from given J, C and h, and toColor inverts
 * the chain back to a packed color. Both factories use ViewingEnvironment.DEFAULT, while toColor
 * takes its environment as an argument. Both factories fill brightness with 1.7·J/(0.007·J+1) and
 * opponentA/B with the log-compressed uniform-space a* and b*.
 */
package unnamed;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

// Color appearance model values with conversions from and to packed colors.
public final class CamColor {
    public final float chroma;
    public final float lightness;
    /**
     * Both factories set this to 1.7·J/(0.007·J+1); for J = 50 that gives 85/1.35 ≈ 62.96.
     */
    public final float brightness;
    /**
     * In degrees; fromColor adds 360 to negative angles.
     */
    public final float hue;
    /**
     * opponentA and opponentB are M* projected on the hue angle, M* being the log-compressed
     * colorfulness.
     */
    public final float opponentA;
    public final float opponentB;

    public CamColor(float hue, float chroma, float lightness, float brightness, float opponentA, float opponentB) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.opponentA = opponentA;
        this.opponentB = opponentB;
    }

    /**
     * Colorfulness is chroma times the environment's flRoot, then compressed as M* = ln(1 +
     * 0.0228·M) · 43.85965, where 43.85965 is 1/0.0228. With chroma 0, M* and both opponents are
     * 0.
     */
    public static CamColor fromJch(float lightness, float chroma, float hue) {
        ViewingEnvironment environment = ViewingEnvironment.DEFAULT;
        float c = environment.c;
        double lightnessRatio = lightness / 100.0;
        Math.sqrt(lightnessRatio);
        float awPlusFour = environment.aw + 4.0F;
        float colorfulness = environment.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessRatio) * environment.c / awPlusFour);
        float mstar = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new CamColor(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), astar, bstar);
    }

    public static CamColor fromColor(int color) {
        ViewingEnvironment environment = ViewingEnvironment.DEFAULT;
        // Each channel goes through srgbToLinearPercent, then the first matrix mixes the channels
        // into XYZ and the second into cone-like responses.
        float red = DeviceUtils.srgbToLinearPercent(Color.red(color));
        float green = DeviceUtils.srgbToLinearPercent(Color.green(color));
        float blue = DeviceUtils.srgbToLinearPercent(Color.blue(color));
        float[][] xyzMatrix = DeviceUtils.rgbToXyzMatrix;
        float[] xRow = xyzMatrix[0];
        float x = xRow[2] * blue + (xRow[1] * green + xRow[0] * red);
        float[] yRow = xyzMatrix[1];
        float y = yRow[2] * blue + (yRow[1] * green + yRow[0] * red);
        float[] zRow = xyzMatrix[2];
        float z = blue * zRow[2] + (green * zRow[1] + red * zRow[0]);
        float[][] lmsMatrix = DeviceUtils.rgbToLmsMatrix;
        float[] lRow = lmsMatrix[0];
        float redT = lRow[2] * z + (lRow[1] * y + lRow[0] * x);
        float[] mRow = lmsMatrix[1];
        float greenT = mRow[2] * z + (mRow[1] * y + mRow[0] * x);
        float[] sRow = lmsMatrix[2];
        float blueT = z * sRow[2] + (y * sRow[1] + x * sRow[0]);
        float[] rgbD = environment.rgbD;
        float flRoot = environment.flRoot;
        float c = environment.c;
        float aw = environment.aw;
        // rgbD scales each response for the environment's adaptation before compression.
        float redD = rgbD[0] * redT;
        float greenD = rgbD[1] * greenT;
        float blueD = rgbD[2] * blueT;
        float fl = environment.fl;
        // With x = (|v|·fl/100)^0.42, the compressed response is sign(v)·400·x/(x+27.13). It
        // approaches ±400 for large inputs and keeps the input's sign.
        float redAF = (float) Math.pow(Math.abs(redD) * fl / 100.0, 0.42);
        float greenAF = (float) Math.pow(Math.abs(greenD) * fl / 100.0, 0.42);
        float blueAF = (float) Math.pow(Math.abs(blueD) * fl / 100.0, 0.42);
        float redA = Math.signum(redD) * 400.0F * redAF / (redAF + 27.13F);
        float greenA = Math.signum(greenD) * 400.0F * greenAF / (greenAF + 27.13F);
        float blueA = Math.signum(blueD) * 400.0F * blueAF / (blueAF + 27.13F);
        double blueADouble = blueA;
        // a is the red–green and b the yellow–blue opponent signal; p2 weights the responses
        // 40:20:1 into the achromatic signal used for lightness, and u feeds the chroma
        // denominator.
        float a = (float) (greenA * -12.0 + redA * 11.0 + blueADouble) / 11.0F;
        float b = (float) (redA + greenA - blueADouble * 2.0) / 9.0F;
        float greenA20 = greenA * 20.0F;
        float u = (21.0F * blueA + (redA * 20.0F + greenA20)) / 20.0F;
        float p2 = (redA * 40.0F + greenA20 + blueA) / 20.0F;
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        // atan2 gives degrees in [-180, 180], so negatives are shifted up; for example, -90
        // becomes 270.
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        // J = 100·(p2·nbb/aw)^(z·c), so p2 equal to aw/nbb gives J = 100.
        float lightness = (float) Math.pow(p2 * environment.nbb / aw, environment.z * c) * 100.0F;
        Math.sqrt(lightness / 100.0F);
        float awPlusFour = aw + 4.0F;
        // Hues below 20.14 use hue+360 in the eccentricity factor (cos(h+2)+3.8)/4. That factor ·
        // 3846.1538 · nc · ncb · √(a²+b²)/(u+0.305) is raised to 0.9 and scaled by (1.64 −
        // 0.29^n)^0.73.
        float alpha = (float) Math.pow((float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0
                + 2.0) + 3.8) * 0.25F * 3846.1538F * environment.nc * environment.ncb * (float) Math.sqrt(b * b + a * a)
                / (u + 0.305F), 0.9) * (float) Math.pow(1.64 - Math.pow(0.29, environment.n), 0.73);
        // At J = 100 chroma equals alpha; at J = 0 it is 0.
        float chroma = alpha * (float) Math.sqrt(lightness / 100.0);
        Math.sqrt(alpha * c / awPlusFour);
        float mstar = (float) Math.log(flRoot * chroma * 0.0228F + 1.0F) * 43.85965F;
        double hueRadiansDouble = hueRadians;
        float astar = mstar * (float) Math.cos(hueRadiansDouble);
        float bstar = mstar * (float) Math.sin(hueRadiansDouble);
        return new CamColor(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), astar, bstar);
    }

    public final int toColor(ViewingEnvironment environment) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        float alpha;
        // Zero chroma or lightness forces alpha to 0, which avoids dividing by √0 when lightness
        // is 0.
        if (chroma != 0.0 && lightness != 0.0) {
            alpha = chroma / (float) Math.sqrt(lightness / 100.0);
        } else {
            alpha = 0.0F;
        }
        float n = environment.n;
        float fl = environment.fl;
        // Undoes the forward step: t = (alpha/(1.64 − 0.29^n)^0.73)^(1/0.9).
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, n), 0.73), 1.1111111111111112);
        double hueRadians = this.hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Recovers the achromatic response by inverting J = 100·(ac/aw)^(c·z).
        float ac = environment.aw * (float) Math.pow(lightness / 100.0, 1.0 / environment.c / environment.z);
        float p1 = eHue * 3846.1538F * environment.nc * environment.ncb;
        float p2 = ac / environment.nbb;
        float hueSin = (float) Math.sin(hueRadians);
        float hueCos = (float) Math.cos(hueRadians);
        // gamma is the opponent magnitude that reproduces t and the achromatic signal; with t = 0
        // it is 0 and a and b vanish, giving a gray.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hueSin + (11.0F * t * hueCos + p1 * 23.0F));
        float a = hueCos * gamma;
        float b = gamma * hueSin;
        float p2Scaled = p2 * 460.0F;
        // These three lines invert the linear mix from compressed responses to p2, a and b, with
        // the common divisor 1403.
        float redA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float greenA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float blueA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Inverts the compression: base = |v|·27.13/(400 − |v|) is raised to 2.380952 = 1/0.42 and
        // scaled by 100/fl. Math.max turns the negative base produced when |v| exceeds 400 into 0.
        float redBase = (float) Math.max(0.0, Math.abs(redA) * 27.13 / (400.0 - Math.abs(redA)));
        float redSign = Math.signum(redA);
        float scale = 100.0F / fl;
        float redC = redSign * scale * (float) Math.pow(redBase, 2.380952380952381);
        float greenBase = (float) Math.max(0.0, Math.abs(greenA) * 27.13 / (400.0 - Math.abs(greenA)));
        float greenC = Math.signum(greenA) * scale * (float) Math.pow(greenBase, 2.380952380952381);
        float blueBase = (float) Math.max(0.0, Math.abs(blueA) * 27.13 / (400.0 - Math.abs(blueA)));
        float blueC = Math.signum(blueA) * scale * (float) Math.pow(blueBase, 2.380952380952381);
        float[] rgbD = environment.rgbD;
        // Dividing by rgbD undoes the adaptation scaling; lmsToRgbMatrix then gives XYZ, which
        // ColorUtils.XYZToColor packs into a color int.
        float redF = redC / rgbD[0];
        float greenF = greenC / rgbD[1];
        float blueF = blueC / rgbD[2];
        float[][] matrix = DeviceUtils.lmsToRgbMatrix;
        float[] xRow = matrix[0];
        float x = xRow[2] * blueF + (xRow[1] * greenF + xRow[0] * redF);
        float[] yRow = matrix[1];
        float y = yRow[2] * blueF + (yRow[1] * greenF + yRow[0] * redF);
        float[] zRow = matrix[2];
        return ColorUtils.XYZToColor(x, y, blueF * zRow[2] + (greenF * zRow[1] + redF * zRow[0]));
    }
}
