// Stand-in for kotyox's XRoundConstraintLayout: a plain ConstraintLayout.
package kotyox.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class XRoundConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
