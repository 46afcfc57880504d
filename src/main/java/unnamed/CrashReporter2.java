package unnamed;

import java.util.Collection;
import java.util.List;
import android.graphics.Path;

import android.content.ComponentName;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;


public abstract class CrashReporter2 {
    public static char initState;
    public static boolean enabled = true;

    // Approximates an elliptical arc with cubic Bezier segments of at most 45 degrees each
    public static final void addArcToPath(Path2 path, double x0, double y0, double x1, double y1, double rx, double ry, double angleDeg, boolean largeArc, boolean sweep) {
        double angleRad = angleDeg / 180.0 * 3.141592653589793;
        double cosA = Math.cos(angleRad);
        double sinA = Math.sin(angleRad);
        double x1p = (x0 * cosA + y0 * sinA) / rx;
        double y1p = (x0 * -sinA + y0 * cosA) / ry;
        double x2p = (x1 * cosA + y1 * sinA) / rx;
        double y2p = (x1 * -sinA + y1 * cosA) / ry;
        double dx = x1p - x2p;
        double dy = y1p - y2p;
        double xm = (x1p + x2p) / 2.0;
        double ym = (y1p + y2p) / 2.0;
        double dsq = dx * dx + dy * dy;
        if (dsq == 0.0) {
            return;
        }
        double disc = 1.0 / dsq - 0.25;
        if (disc < 0.0) {
            // Radii too small to reach the end point: scale them up and retry
            double scale = (float) (Math.sqrt(dsq) / 1.99999);
            addArcToPath(path, x0, y0, x1, y1, rx * scale, ry * scale, angleDeg, largeArc, sweep);
            return;
        }
        double s = Math.sqrt(disc);
        double sdx = s * dx;
        double sdy = s * dy;
        double cx, cy;
        if (largeArc == sweep) {
            cx = xm - sdy;
            cy = ym + sdx;
        } else {
            cx = xm + sdy;
            cy = ym - sdx;
        }
        double eta0 = Math.atan2(y1p - cy, x1p - cx);
        double eta1 = Math.atan2(y2p - cy, x2p - cx) - eta0;
        if (sweep != eta1 >= 0.0) {
            if (eta1 > 0.0) {
                eta1 -= 6.283185307179586;
            } else {
                eta1 += 6.283185307179586;
            }
        }
        cx *= rx;
        cy *= ry;
        double tx = cx * cosA - cy * sinA;
        double ty = cy * cosA + cx * sinA;
        int segs = (int) Math.ceil(Math.abs(eta1 * 4.0 / 3.141592653589793));
        double cosEtaDelta = Math.cos(angleRad);
        double sinEtaDelta = Math.sin(angleRad);
        double cosEta1 = Math.cos(eta0);
        double sinEta1 = Math.sin(eta0);
        double pathX = -rx * cosEtaDelta * sinEta1 - ry * sinEtaDelta * cosEta1;
        double pathY = -rx * sinEtaDelta * sinEta1 + ry * cosEtaDelta * cosEta1;
        double deltaTheta = eta1 / segs;
        double a2 = eta0;
        double prevX = x0;
        double prevY = y0;
        for (int i = 0; i < segs; i++) {
            double a1 = a2 + deltaTheta;
            double sinA1 = Math.sin(a1);
            double cosA1 = Math.cos(a1);
            double endX = tx + rx * cosEtaDelta * cosA1 - ry * sinEtaDelta * sinA1;
            double endY = ty + rx * sinEtaDelta * cosA1 + ry * cosEtaDelta * sinA1;
            double endPathX = -rx * cosEtaDelta * sinA1 - ry * sinEtaDelta * cosA1;
            double endPathY = -rx * sinEtaDelta * sinA1 + ry * cosEtaDelta * cosA1;
            double totalDelta = a1 - a2;
            double tanHalf = Math.tan(totalDelta / 2.0);
            double t2 = Math.sin(totalDelta);
            double alpha = t2 * (Math.sqrt(4.0 + 3.0 * tanHalf * tanHalf) - 1.0) / 3.0;
            float cp1x = (float) (prevX + alpha * pathX);
            float cp1y = (float) (prevY + alpha * pathY);
            float cp2x = (float) (endX - alpha * endPathX);
            float cp2y = (float) (endY - alpha * endPathY);
            path.androidPath.cubicTo(cp1x, cp1y, cp2x, cp2y, (float) endX, (float) endY);
            pathX = endPathX;
            pathY = endPathY;
            prevX = endX;
            prevY = endY;
            a2 = a1;
        }
    }

    public static final void buildPath(List list, Path2 path) {
        Path2 path2 = path;
        Path nodePath = path2.androidPath;
        boolean isEvenOdd = nodePath.getFillType() == Path.FillType.EVEN_ODD;
        path2.reset();
        nodePath.setFillType(isEvenOdd == true ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
        BitFlags prevCommand;
        if (list.isEmpty()) {
            prevCommand = CloseCommand.INSTANCE;
        } else {
            prevCommand = (BitFlags) list.get(0);
        }
        int size = ((Collection) list).size();
        int index = 0;
        float ctrlX = 0.0f;
        float ctrlY = 0.0f;
        float currentX = 0.0f;
        float currentY = 0.0f;
        float segmentStartX = 0.0f;
        float segmentStartY = 0.0f;
        while (index < size) {
            BitFlags command = (BitFlags) list.get(index);
            if (command instanceof CloseCommand) {
                nodePath.close();
                ctrlX = segmentStartX;
                currentX = ctrlX;
                ctrlY = segmentStartY;
                currentY = ctrlY;
            } else if (command instanceof RelativeMoveCommand) {
                RelativeMoveCommand cmd = (RelativeMoveCommand) command;
                float dx = cmd.dx;
                currentX += dx;
                float dy = cmd.dy;
                currentY += dy;
                nodePath.rMoveTo(dx, dy);
                segmentStartX = currentX;
                segmentStartY = currentY;
            } else if (command instanceof MoveCommand) {
                MoveCommand cmd = (MoveCommand) command;
                currentX = cmd.x;
                currentY = cmd.y;
                path2.moveTo(currentX, currentY);
                segmentStartY = currentY;
                segmentStartX = currentX;
            } else if (command instanceof RelativeLineCommand) {
                RelativeLineCommand cmd = (RelativeLineCommand) command;
                float dy = cmd.dy;
                float dx = cmd.dx;
                nodePath.rLineTo(dx, dy);
                currentX += dx;
                currentY += dy;
            } else if (command instanceof LineCommand) {
                LineCommand cmd = (LineCommand) command;
                currentY = cmd.y;
                currentX = cmd.x;
                path2.lineTo(currentX, currentY);
            } else if (command instanceof RelativeHorizontalCommand) {
                float dx = ((RelativeHorizontalCommand) command).dx;
                nodePath.rLineTo(dx, 0.0f);
                currentX += dx;
            } else if (command instanceof HorizontalCommand) {
                currentX = ((HorizontalCommand) command).x;
                path2.lineTo(currentX, currentY);
            } else if (command instanceof RelativeVerticalCommand) {
                float dy = ((RelativeVerticalCommand) command).dy;
                nodePath.rLineTo(0.0f, dy);
                currentY += dy;
            } else if (command instanceof VerticalCommand) {
                currentY = ((VerticalCommand) command).y;
                path2.lineTo(currentX, currentY);
            } else if (command instanceof RelativeCurveCommand) {
                RelativeCurveCommand cmd = (RelativeCurveCommand) command;
                nodePath.rCubicTo(cmd.dx1, cmd.dy1, cmd.dx2, cmd.dy2, cmd.dx3, cmd.dy3);
                ctrlX = cmd.dx2 + currentX;
                ctrlY = cmd.dy2 + currentY;
                currentX += cmd.dx3;
                currentY += cmd.dy3;
            } else if (command instanceof CurveCommand) {
                CurveCommand cmd = (CurveCommand) command;
                nodePath.cubicTo(cmd.x1, cmd.y1, cmd.x2, cmd.y2, cmd.x3, cmd.y3);
                ctrlX = cmd.x2;
                ctrlY = cmd.y2;
                currentX = cmd.x3;
                currentY = cmd.y3;
            } else if (command instanceof RelativeReflectiveCurveCommand) {
                // The first control point mirrors the previous one about the current point if the previous command calls for it
                float reflectX;
                float reflectY;
                if (prevCommand.bit0Clear) {
                    reflectX = currentX - ctrlX;
                    reflectY = currentY - ctrlY;
                } else {
                    reflectX = 0.0f;
                    reflectY = 0.0f;
                }
                RelativeReflectiveCurveCommand cmd = (RelativeReflectiveCurveCommand) command;
                nodePath.rCubicTo(reflectX, reflectY, cmd.dx1, cmd.dy1, cmd.dx2, cmd.dy2);
                ctrlX = cmd.dx1 + currentX;
                ctrlY = cmd.dy1 + currentY;
                currentX += cmd.dx2;
                currentY += cmd.dy2;
            } else if (command instanceof ReflectiveCurveCommand) {
                if (prevCommand.bit0Clear) {
                    currentX = currentX * 2.0f - ctrlX;
                    currentY = 2.0f * currentY - ctrlY;
                }
                ReflectiveCurveCommand cmd = (ReflectiveCurveCommand) command;
                nodePath.cubicTo(currentX, currentY, cmd.x1, cmd.y1, cmd.x2, cmd.y2);
                ctrlX = cmd.x1;
                ctrlY = cmd.y1;
                currentX = cmd.x2;
                currentY = cmd.y2;
            } else if (command instanceof RelativeQuadCommand) {
                RelativeQuadCommand cmd = (RelativeQuadCommand) command;
                float dy2 = cmd.dy2;
                float dx2 = cmd.dx2;
                float dy1 = cmd.dy1;
                float dx1 = cmd.dx1;
                nodePath.rQuadTo(dx1, dy1, dx2, dy2);
                ctrlX = dx1 + currentX;
                ctrlY = dy1 + currentY;
                currentX += dx2;
                currentY += dy2;
            } else if (command instanceof QuadCommand) {
                QuadCommand cmd = (QuadCommand) command;
                currentY = cmd.y2;
                currentX = cmd.x2;
                ctrlY = cmd.y1;
                ctrlX = cmd.x1;
                nodePath.quadTo(ctrlX, ctrlY, currentX, currentY);
            } else if (command instanceof RelativeReflectiveQuadCommand) {
                float reflectX;
                float reflectY;
                if (prevCommand.bit1Clear) {
                    reflectX = currentX - ctrlX;
                    reflectY = currentY - ctrlY;
                } else {
                    reflectX = 0.0f;
                    reflectY = 0.0f;
                }
                RelativeReflectiveQuadCommand cmd = (RelativeReflectiveQuadCommand) command;
                float dy = cmd.dy;
                float dx = cmd.dx;
                nodePath.rQuadTo(reflectX, reflectY, dx, dy);
                ctrlX = reflectX + currentX;
                ctrlY = reflectY + currentY;
                currentX += dx;
                currentY += dy;
            } else if (command instanceof ReflectiveQuadCommand) {
                if (prevCommand.bit1Clear) {
                    currentX = currentX * 2.0f - ctrlX;
                    currentY = 2.0f * currentY - ctrlY;
                }
                ReflectiveQuadCommand cmd = (ReflectiveQuadCommand) command;
                float y = cmd.y;
                float x = cmd.x;
                nodePath.quadTo(currentX, currentY, x, y);
                ctrlY = currentY;
                currentY = y;
                ctrlX = currentX;
                currentX = x;
            } else if (command instanceof RelativeArcCommand) {
                RelativeArcCommand cmd = (RelativeArcCommand) command;
                ctrlX = cmd.dx + currentX;
                ctrlY = cmd.dy + currentY;
                addArcToPath(path2, currentX, currentY, ctrlX, ctrlY, cmd.rx, cmd.ry, cmd.rotation, cmd.largeArc, cmd.sweep);
                currentX = ctrlX;
                currentY = ctrlY;
            } else {
                if (!(command instanceof ArcCommand)) {
                    DefaultErrors.throwDefaultError();
                    return;
                }
                ArcCommand cmd = (ArcCommand) command;
                ctrlY = cmd.y;
                ctrlX = cmd.x;
                addArcToPath(path2, currentX, currentY, ctrlX, ctrlY, cmd.rx, cmd.ry, cmd.rotation, cmd.largeArc, cmd.sweep);
                currentY = ctrlY;
                currentX = ctrlX;
            }
            index++;
            prevCommand = command;
        }
    }

    public static final androidx.appcompat.app.AlertDialog.Builder createThemeContext(Context context) {
        int[] attrs = ThemeAttrs.ATTRS;
        if (ThemeUtils.resolveBoolean(context, 2130969382, false)) {
            return new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, 0);
        }
        return new androidx.appcompat.app.AlertDialog.Builder(context);
    }

    /** The same dialog builder under the name AppGridFragment asks for it. */
    public static final androidx.appcompat.app.AlertDialog.Builder showAlertDialog(Context context) {
        return createThemeContext(context);
    }

    public static void initialize(Context context, boolean crashlyticsEnabled) {
        try {
            FirebaseCrashlytics instance;
            boolean didCrash;
            instance = FirebaseCrashlytics.getInstance();
            instance.setCrashlyticsCollectionEnabled(crashlyticsEnabled);
            if (crashlyticsEnabled) {
                didCrash = instance.didCrashOnPreviousExecution();
                if (didCrash) {
                    DebugLog.write(context, "a crash detected during previous execution");
                }
            }
            enabled = crashlyticsEnabled;
            initState = '\u0001';
            return;
        } catch (Throwable t) {
            initState = '\u0002';
        }
    }

    public static boolean isCollectionOptedIn() {
        return JsonPrefsRegistry.get(CoroutineUtils.getAppContext(), "_Crashlytics").getBoolean("udc", false);
    }

    public static void log2(String s) {
        if (initState == '\u0001' && enabled) {
            try {
                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                instance.log(s);
            } catch (Throwable t) {
            }
        }
    }

    public static void logException(Throwable throwable) {
        if (initState == '\u0001' && enabled) {
            try {
                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                instance.recordException(throwable);
            } catch (Throwable t) {
            }
        }
    }

    public static void logUncaught(Thread thread, Throwable throwable) {
        if (initState != '\u0001') return;
        if (!enabled) return;
        StringBuilder builder = new StringBuilder();
        String threadName = thread == null ? "null" : thread.getName();
        builder.append("thread=");
        builder.append(threadName == null ? "none" : threadName);
        builder.append(", ex=");
        builder.append(throwable);
        String logMessage = builder.toString();
        log2(logMessage);
        BaseApplication app = BaseApplication.instance;
        app = PlaceUtils.getInstance();
        if (app == null) return;
        try {
            ComponentName component = ViewFinder2.topActivityComponent(app);
            StringBuilder topBuilder = new StringBuilder("top activity=");
            String componentText = "null";
            if (component != null) {
                componentText = component.toShortString();
            }
            topBuilder.append(componentText);
            log2(topBuilder.toString());
        } catch (Throwable ignored) {
        }
    }

    public static void setCollectionEnabled(Context context, boolean enabled) {
        if (enabled) {
            boolean hasInternetPermission = DisplayUtils2.areAllPermissionsGranted(context, "android.permission.INTERNET");
            if (!hasInternetPermission) {
                initialize(context, false);
                return;
            } else if (isCollectionOptedIn()) {
                initialize(context, false);
                return;
            }
        } else {
            if (isCollectionOptedIn()) {
                DebugLog.write(context, "crashlytics disabled by user");
            }
        }
        initialize(context, enabled);
        if (initState == '\u0001') {
            BaseApplication app = BaseApplication.instance;
            PlaceUtils.getInstance();
            NavigationCallback.scheduleCallback(new StartupTask((byte) 2));
        }
    }
}
