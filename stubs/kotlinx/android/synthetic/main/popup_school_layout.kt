// Stands in for the layout accessors the kotlin-android-extensions plugin generates for popup_school_layout.
package kotlinx.android.synthetic.main.popup_school_layout.view

import android.view.View
import com.aigestudio.wheelpicker.WheelPicker
import com.lormetor.kostar.R

val View.picker: WheelPicker get() = findViewById(R.id.picker)
val View.tv_no: View get() = findViewById(R.id.tv_no)
val View.tv_ko: View get() = findViewById(R.id.tv_ko)
