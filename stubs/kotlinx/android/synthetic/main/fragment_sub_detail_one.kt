// Stands in for the layout accessors the kotlin-android-extensions plugin generates for fragment_sub_detail_one.
package kotlinx.android.synthetic.main.fragment_sub_detail_one.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.R

/**
 * The plugin's accessors have platform types, so a view missing from the layout comes back as
 * null. These declare non-null types instead, so reading one whose id the view lacks throws at
 * once.
 */
val View.yj_content: TextView get() = findViewById(R.id.yj_content)
val View.gsxz: TextView get() = findViewById(R.id.gsxz)
val View.ktjf: TextView get() = findViewById(R.id.ktjf)
val View.jjmc: TextView get() = findViewById(R.id.jjmc)
val View.htly: TextView get() = findViewById(R.id.htly)
val View.htbh: TextView get() = findViewById(R.id.htbh)
val View.ktbh: TextView get() = findViewById(R.id.ktbh)
val View.xmly: TextView get() = findViewById(R.id.xmly)
val View.bz_en: TextView get() = findViewById(R.id.bz_en)
val View.bz_zn: TextView get() = findViewById(R.id.bz_zn)
val View.yq_content: TextView get() = findViewById(R.id.yq_content)
val View.all_fy: TextView get() = findViewById(R.id.all_fy)
val View.own_fy: TextView get() = findViewById(R.id.own_fy)
val View.zj_fy: TextView get() = findViewById(R.id.zj_fy)
val View.sbf_tx: TextView get() = findViewById(R.id.sbf_tx)
val View.clf_tx: TextView get() = findViewById(R.id.clf_tx)
val View.ldf_tx: TextView get() = findViewById(R.id.ldf_tx)
val View.rlf_tx: TextView get() = findViewById(R.id.rlf_tx)
val View.zjf_tx: TextView get() = findViewById(R.id.zjf_tx)
val View.cshf_tx: TextView get() = findViewById(R.id.cshf_tx)
val View.clyf_tx: TextView get() = findViewById(R.id.clyf_tx)
val View.cqf_tx: TextView get() = findViewById(R.id.cqf_tx)
val View.qtf_tx: TextView get() = findViewById(R.id.qtf_tx)
val View.jj_fy: TextView get() = findViewById(R.id.jj_fy)
val View.glf_tx: TextView get() = findViewById(R.id.glf_tx)
val View.jxf_tx: TextView get() = findViewById(R.id.jxf_tx)
val View.hx_lin: View get() = findViewById(R.id.hx_lin)
val View.leaderRv: RecyclerView get() = findViewById(R.id.leaderRv)
val View.memberRv: RecyclerView get() = findViewById(R.id.memberRv)
val View.resultRv: RecyclerView get() = findViewById(R.id.resultRv)
val View.fileRv: RecyclerView get() = findViewById(R.id.fileRv)
