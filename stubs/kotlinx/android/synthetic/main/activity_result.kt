// Stands in for the layout accessors the kotlin-android-extensions plugin generates for activity_result.
package kotlinx.android.synthetic.main.activity_result

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lormetor.kostar.R
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Looked up on every access, whereas the plugin's accessors cache views.
 */
val Activity.res_view: View get() = findViewById(R.id.res_view)
val Activity.status_title: TextView get() = findViewById(R.id.status_title)
val Activity.back_iv: View get() = findViewById(R.id.back_iv)
val Activity.vp: ViewPager get() = findViewById(R.id.vp)
val Activity.magic_tab: MagicIndicator get() = findViewById(R.id.magic_tab)
