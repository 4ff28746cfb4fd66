/*
 * Adapts string titles to a MagicIndicator common navigator in the same way as IndicatorAdapter,
 * with the same chained style setters and pager-linked taps. The one difference is 40pt of
 * horizontal padding around each title. Fields set through the setters are read lazily: text size
 * and line geometry when the navigator builds the views, and the text colors on every selection
 * change. The setters therefore need to run before the navigator is given this adapter if the
 * sizes are to take effect.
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

class IndicatorAdapter2(val viewPager: ViewPager, private val mList: List<String>?) : CommonNavigatorAdapter() {

    /**
     * Values are in pt and become pixels only when views are built. A value of 0 leaves the text
     * at its layout size but makes the line zero pixels.
     */
    private var size = 0f
    private var height = 0f
    private var width = 0f
    private var radius = 0f
    /**
     * An unset color stays 0, which is transparent, so selected and deselected text disappear
     * unless both colors are given.
     */
    private var norColor = 0
    private var selectColor = 0
    private var indicatorColor = 0
    private var mode = LinePagerIndicator.MODE_EXACTLY

    fun txtSize(size: Float): IndicatorAdapter2 {
        this.size = size
        return this
    }

    fun normalColor(color: Int): IndicatorAdapter2 {
        norColor = color
        return this
    }

    fun selectedColor(color: Int): IndicatorAdapter2 {
        selectColor = color
        return this
    }

    fun indicatorColor(color: Int): IndicatorAdapter2 {
        indicatorColor = color
        return this
    }

    fun indicatorMode(mode: Int): IndicatorAdapter2 {
        this.mode = mode
        return this
    }

    fun indicatorHeight(height: Float): IndicatorAdapter2 {
        this.height = height
        return this
    }

    fun indicatorWidth(width: Float): IndicatorAdapter2 {
        this.width = width
        return this
    }

    fun indicatorRadius(radius: Float): IndicatorAdapter2 {
        this.radius = radius
        return this
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val commonPagerTitleView = CommonPagerTitleView(context)
        // load custom layout
        val customLayout = LayoutInflater.from(context).inflate(R.layout.indicator_item_txt_custom, null)
        val title = customLayout.findViewById<TextView>(R.id.title)
        // Safe from the assertion only because a null list makes getCount return 0 and no index is
        // requested.
        title.text = mList!![index]
        // A size set by txtSize, in pt like the indicator's, replaces the layout's 15sp.
        if (size > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(size).toFloat())
        commonPagerTitleView.setContentView(customLayout)

        // Each title gets 40pt on both sides, which widens its tap area and the gap between
        // neighbouring titles. The padding is applied after setContentView, on the title view
        // itself.
        commonPagerTitleView.setPadding(AdaptScreenUtils.pt2Px(40f), 0, AdaptScreenUtils.pt2Px(40f), 0)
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

            // Empty swipe callbacks mean no color interpolation; colors jump on select and
            // deselect.
            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            }

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            }
        }
        return commonPagerTitleView
    }


    override fun getCount(): Int {
        // Null is treated as an empty list.
        return mList?.size ?: 0
    }


    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = mode
        indicator.lineHeight = AdaptScreenUtils.pt2Px(height).toFloat()
        // Only MODE_EXACTLY, the default, uses this width.
        indicator.lineWidth = AdaptScreenUtils.pt2Px(width).toFloat()
        indicator.roundRadius = AdaptScreenUtils.pt2Px(radius).toFloat()
        // The two interpolators move the line's ends at different rates, giving a
        // stretch-then-shrink effect while paging.
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.setColors(indicatorColor)
        return indicator
    }

}
