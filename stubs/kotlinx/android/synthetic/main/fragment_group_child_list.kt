// Stands in for the layout accessors the kotlin-android-extensions plugin generates for fragment_group_child_list.
package kotlinx.android.synthetic.main.fragment_group_child_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Fragment.rv: RecyclerView get() = requireView().findViewById(R.id.rv)
val Fragment.refresh: SmartRefreshLayout get() = requireView().findViewById(R.id.refresh)
