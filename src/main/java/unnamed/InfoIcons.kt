/*
 * material-icons' Icons.Filled.Info (its InfoKt.getInfo; material-icons is not a dependency here): built
 * once from the icon's own path data (24 dp, black fill, bevel joins as materialPath draws) and kept,
 * for the daily-summary screen's info button.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object InfoIcons {
    private var info: ImageVector? = null

    @JvmStatic
    fun getInfoIcon(): ImageVector = info ?: ImageVector.Builder("Filled.Info", 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(Color.Black), strokeLineJoin = StrokeJoin.Bevel) {
            moveTo(12f, 2f)
            curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
            reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
            reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
            reflectiveCurveTo(17.52f, 2f, 12f, 2f)
            close()
            moveTo(13f, 17f)
            horizontalLineToRelative(-2f)
            verticalLineToRelative(-6f)
            horizontalLineToRelative(2f)
            verticalLineToRelative(6f)
            close()
            moveTo(13f, 9f)
            horizontalLineToRelative(-2f)
            lineTo(11f, 7f)
            horizontalLineToRelative(2f)
            verticalLineToRelative(2f)
            close()
        }
    }.build().also { info = it }
}
