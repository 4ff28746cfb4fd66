// Stand-in for kotyox's XRoundTextView: a TextView that XRoundTextViewState restyles.
package kotyox.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class XRoundTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
