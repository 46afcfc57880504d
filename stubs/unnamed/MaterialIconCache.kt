/*
 * Stand-in for material-icons' private backing fields (Icons.Filled.Clear / MoreVert, Icons.AutoMirrored.Filled
 * .ArrowBackIos / ArrowForwardIos keep their built ImageVector in a private `_clear`... field; material-icons is not a
 * dependency here): ContentLambda builds each icon once with the same paths and keeps it here.
 */
package unnamed

import androidx.compose.ui.graphics.vector.ImageVector

object MaterialIconCache {
    @JvmField var clear: ImageVector? = null
    @JvmField var moreVert: ImageVector? = null
    @JvmField var arrowBackIos: ImageVector? = null
    @JvmField var arrowForwardIos: ImageVector? = null
}
