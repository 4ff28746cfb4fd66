// Stands in for the layout accessors the kotlin-android-extensions plugin generates for fragment_sub_detail_list.
package kotlinx.android.synthetic.main.fragment_sub_detail_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lormetor.kostar.R

val Fragment.rv: RecyclerView get() = requireView().findViewById(R.id.rv)
