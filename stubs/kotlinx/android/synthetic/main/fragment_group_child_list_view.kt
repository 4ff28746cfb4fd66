// Stands in for the layout accessors the kotlin-android-extensions plugin generates for fragment_group_child_list.
package kotlinx.android.synthetic.main.fragment_group_child_list.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

// The callers write view.rv on Fragment.getView(), which is nullable, so the receiver is View?.
val View?.rv: RecyclerView get() = this!!.findViewById(R.id.rv)
val View?.refresh: SmartRefreshLayout get() = this!!.findViewById(R.id.refresh)
