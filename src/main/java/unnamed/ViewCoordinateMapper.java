/*
 * Builds the matrix that maps a view's local coordinates through all its ancestors' transforms,
 * then shifts it by the root's window-versus-screen offset. It then passes the matrix and the
 * array to MatrixHelper.writeTo.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

/**
 * Utility that computes a view's global transform matrix.
 * Handles ViewParent traversal and matrix transformations.
 */
public final class ViewCoordinateMapper {

    public static final ViewCoordinateMapper INSTANCE = new ViewCoordinateMapper();

    /**
     * Computes the global transform of the view, offsets it by the difference between the
     * root view's window and screen location and hands it to MatrixHelper with the array.
     * 
     * @param view The view whose transform is computed.
     * @param points Array handed to MatrixHelper together with the matrix.
     * @param tempMatrix Reusable matrix to avoid allocations.
     * @param tempLoc Reusable integer array for location storage.
     */
    public void mapToScreen(View view, float[] points, Matrix tempMatrix, int[] tempLoc) {
        // Resets first so the reused matrix starts from identity, since the global transform is
        // applied on top of its current contents.
        tempMatrix.reset();
        View relRoot;

        view.transformMatrixToGlobal(tempMatrix);
        ViewParent parent = view.getParent();
        // Walk up to the root view.
        if (parent instanceof View) {
            relRoot = view;
            while ((parent = relRoot.getParent()) instanceof View) {
                relRoot = (View) parent;
            }
        } else {
            relRoot = view;
        }

        // The screen location is copied out first because the same array is reused for the window
        // location.
        relRoot.getLocationOnScreen(tempLoc);
        int screenViewX = tempLoc[0];
        int screenViewY = tempLoc[1];

        relRoot.getLocationInWindow(tempLoc);
        final int windowViewX = tempLoc[0];
        final int windowViewY = tempLoc[1];
        
        // Adds window minus screen. A root at screen (0,63) and window (0,0) shifts every mapped
        // point by (0,-63).
        tempMatrix.postTranslate(windowViewX - screenViewX, windowViewY - screenViewY);

        MatrixHelper.writeTo(tempMatrix, points);
    }
}
