/*
 * Stand-in for activity-compose's internal ActivityResultLauncherHolder (rememberLauncherForActivityResult):
 * the registered launcher, unregistered when the composable leaves (CleanupTask kind 0).
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherHolder {
    public ActivityResultLauncher launcher;
}
