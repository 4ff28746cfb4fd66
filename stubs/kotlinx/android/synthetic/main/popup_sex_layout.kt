// Stands in for the layout accessors the kotlin-android-extensions plugin generates for popup_sex_layout.
package kotlinx.android.synthetic.main.popup_sex_layout.view

import android.view.View
import android.widget.TextView
import com.lormetor.kostar.R

val View.tv1: TextView get() = findViewById(R.id.tv1)
val View.tv2: TextView get() = findViewById(R.id.tv2)
val View.next: View get() = findViewById(R.id.next)
