// Stands in for the layout accessors the kotlin-android-extensions plugin generates for activity_result_award_detail.
package kotlinx.android.synthetic.main.activity_result_award_detail

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.R

/**
 * Each access repeats findViewById; the plugin's accessors cache the found view.
 */
val Activity.more_view: View get() = findViewById(R.id.more_view)
val Activity.more_title: TextView get() = findViewById(R.id.more_title)
val Activity.back_iv: View get() = findViewById(R.id.back_iv)
val Activity.titleName: TextView get() = findViewById(R.id.titleName)
val Activity.aw_time: TextView get() = findViewById(R.id.aw_time)
val Activity.pj_name: TextView get() = findViewById(R.id.pj_name)
val Activity.bjdw: TextView get() = findViewById(R.id.bjdw)
val Activity.zsNum: TextView get() = findViewById(R.id.zsNum)
val Activity.awRv: RecyclerView get() = findViewById(R.id.awRv)
val Activity.infoRv: RecyclerView get() = findViewById(R.id.infoRv)
