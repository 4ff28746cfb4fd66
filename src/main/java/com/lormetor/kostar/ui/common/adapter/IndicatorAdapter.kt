/*
 * Builds, for a MagicIndicator common navigator tied to a ViewPager, one tappable text title per
 * list string and one line indicator. Chained setters store the style in fields and return the
 * adapter. The navigator reads those fields later: text size and line dimensions when it builds
 * the views, and the two text colors on each select or deselect callback. Tapping a title sets the
 * pager to that title's index.
 */
package com.lormetor.kostar.ui.common.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.AdaptScreenUtils
import com.lormetor.kostar.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class IndicatorAdapter(val viewPager: ViewPager, private val mList: List<String>?) : CommonNavigatorAdapter() {

    /**
     * Sizes are in pt and converted to pixels through AdaptScreenUtils. Zero means unset: for the
     * text it keeps the layout's size, and for the line it gives a zero-pixel dimension.
     */
    private var size = 0f
    private var height = 0f
    private var width = 0f
    private var radius = 0f
    /**
     * Colors default to 0, which as an ARGB int is fully transparent. Unless they are set, a
     * title's text becomes invisible once it is first selected or deselected.
     */
    private var norColor = 0
    private var selectColor = 0
    private var indicatorColor = 0
    private var mode = LinePagerIndicator.MODE_EXACTLY

    fun txtSize(size: Float): IndicatorAdapter {
        this.size = size
        return this
    }

    fun normalColor(color: Int): IndicatorAdapter {
        norColor = color
        return this
    }

    fun selectedColor(color: Int): IndicatorAdapter {
        selectColor = color
        return this
    }

    fun indicatorColor(color: Int): IndicatorAdapter {
        indicatorColor = color
        return this
    }

    fun indicatorMode(mode: Int): IndicatorAdapter {
        this.mode = mode
        return this
    }

    fun indicatorHeight(height: Float): IndicatorAdapter {
        this.height = height
        return this
    }

    fun indicatorWidth(width: Float): IndicatorAdapter {
        this.width = width
        return this
    }

    fun indicatorRadius(radius: Float): IndicatorAdapter {
        this.radius = radius
        return this
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val commonPagerTitleView = CommonPagerTitleView(context)
        // load custom layout
        val customLayout = LayoutInflater.from(context).inflate(R.layout.indicator_item_txt_custom, null)
        val title = customLayout.findViewById<TextView>(R.id.title)
        // The non-null assertion holds only because a null list reports a count of 0, so no title
        // index is ever requested for it.
        title.text = mList!![index]
        // A size set by txtSize, in pt like the indicator's, replaces the layout's 15sp.
        if (size > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(size).toFloat())
        commonPagerTitleView.setContentView(customLayout)
        commonPagerTitleView.setOnClickListener {
            viewPager.currentItem = index
        }
        commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                title.setTextColor(selectColor)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                title.setTextColor(norColor)
            }

            // Leave and enter do nothing, so titles switch color at once on selection rather than
            // blending during a swipe.
            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            }

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            }
        }
        return commonPagerTitleView
    }


    override fun getCount(): Int {
        // A null list counts as empty, so the navigator shows no titles.
        return mList?.size ?: 0
    }


    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = mode
        indicator.lineHeight = AdaptScreenUtils.pt2Px(height).toFloat()
        // The line width only applies in MODE_EXACTLY, the default mode here.
        indicator.lineWidth = AdaptScreenUtils.pt2Px(width).toFloat()
        indicator.roundRadius = AdaptScreenUtils.pt2Px(radius).toFloat()
        // The start edge speeds up while the end edge slows down, so during a swipe the line
        // stretches and then shrinks back.
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.setColors(indicatorColor)
        return indicator
    }

}
