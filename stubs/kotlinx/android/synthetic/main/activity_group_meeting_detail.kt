// Stands in for the layout accessors the kotlin-android-extensions plugin generates for activity_group_meeting_detail.
package kotlinx.android.synthetic.main.activity_group_meeting_detail

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.R

/**
 * Each access calls findViewById again, whereas the plugin's generated accessors cache each view
 * per activity after the first lookup.
 */
val Activity.meetView: View get() = findViewById(R.id.meetView)
val Activity.more_title: TextView get() = findViewById(R.id.more_title)
val Activity.back_iv: View get() = findViewById(R.id.back_iv)
val Activity.mTitle: TextView get() = findViewById(R.id.mTitle)
val Activity.mTime: TextView get() = findViewById(R.id.mTime)
val Activity.mAddress: TextView get() = findViewById(R.id.mAddress)
val Activity.content: TextView get() = findViewById(R.id.content)
val Activity.mtv: View get() = findViewById(R.id.mtv)
val Activity.miv: View get() = findViewById(R.id.miv)
val Activity.lhb: View get() = findViewById(R.id.lhb)
val Activity.hb_empty: View get() = findViewById(R.id.hb_empty)
val Activity.hb_lin: View get() = findViewById(R.id.hb_lin)
val Activity.hb_lin_none: View get() = findViewById(R.id.hb_lin_none)
val Activity.lch: View get() = findViewById(R.id.lch)
val Activity.ch_empty: View get() = findViewById(R.id.ch_empty)
val Activity.ch_lin: View get() = findViewById(R.id.ch_lin)
val Activity.ch_lin_none: View get() = findViewById(R.id.ch_lin_none)
val Activity.lin_end: View get() = findViewById(R.id.lin_end)
val Activity.hb_tRv: RecyclerView get() = findViewById(R.id.hb_tRv)
val Activity.hb_wRv: RecyclerView get() = findViewById(R.id.hb_wRv)
val Activity.ch_tRv: RecyclerView get() = findViewById(R.id.ch_tRv)
val Activity.ch_wRv: RecyclerView get() = findViewById(R.id.ch_wRv)
val Activity.jy_Rv: RecyclerView get() = findViewById(R.id.jy_Rv)
val Activity.gd_Rv: RecyclerView get() = findViewById(R.id.gd_Rv)
