// Stand-in for kotyox's XRoundTextViewState: gives a text view colour resources and a rounded, bordered background.
package kotyox.widget.state

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.math.min
import kotlin.math.roundToInt

/** Setters collect the style; build() applies it. Radius and border width are in dp, colours are resources (0 = unset). */
class XRoundTextViewState(private val view: TextView) {
    private var fontColor = 0
    private var bgColor = 0
    private var borderColor = 0
    private var radius = 0
    private var borderWidth = 0
    private var radiusAdjustBounds = false

    fun setFontEnableColor(color: Int) = apply { fontColor = color }

    fun setBg(color: Int) = apply { bgColor = color }

    fun setColorBorder(color: Int) = apply { borderColor = color }

    fun setRadius(dp: Int) = apply { radius = dp }

    fun setBorderWidth(dp: Int) = apply { borderWidth = dp }

    /** true: the corners are half the view's shorter side (a pill), whatever setRadius gave. */
    fun setIsRadiusAdjustBounds(isRadiusAdjustBounds: Boolean) = apply { radiusAdjustBounds = isRadiusAdjustBounds }

    fun build() {
        val context = view.context
        val density = context.resources.displayMetrics.density
        if (fontColor != 0) view.setTextColor(ContextCompat.getColor(context, fontColor))
        val adjust = radiusAdjustBounds
        view.background = object : GradientDrawable() {
            override fun onBoundsChange(r: Rect) {
                super.onBoundsChange(r)
                if (adjust) cornerRadius = min(r.width(), r.height()) / 2f
            }
        }.apply {
            if (bgColor != 0) setColor(ContextCompat.getColor(context, bgColor))
            if (borderColor != 0) setStroke((borderWidth * density).roundToInt(), ContextCompat.getColor(context, borderColor))
            cornerRadius = radius * density
        }
    }
}
