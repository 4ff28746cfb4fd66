/*
 * Binds each image resource id into a banner page. It shows the rounded text button only on the
 * last page, and that button's click runs the listener passed to setListener.
 */
package com.lormetor.kostar

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import kotyox.widget.XRoundTextView

class GuideAdapter(var images: List<Int>): BannerAdapter<Int, GuideAdapter.Holder>(images) {
    /**
     * This is lateinit, so setListener must run before any button click, or the click throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener : ()-> Unit

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): Holder {
        val view = BannerUtils.getView(parent!!, R.layout.guide_banner_layout)
        return Holder(view)
    }

    override fun onBindView(holder: Holder?, data: Int?, position: Int, size: Int) {
        holder!!.iv.setImageResource(data!!)
        // With four images, only position 3 satisfies position == 3 and shows the button.
        holder.tv.visibility = if (position == images.size - 1) View.VISIBLE else View.GONE
        holder.tv.setOnClickListener {
            listener()
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val iv: ImageView = view.findViewById(R.id.iv)
        val tv: XRoundTextView = view.findViewById(R.id.tv)

    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

}
