package com.lormetor.kostar.ui.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.AdaptScreenUtils
import com.lormetor.kostar.R
import kotyox.widget.XRoundTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class IndicatorAdapter3(val viewPager: ViewPager, private val mList: MutableList<String>?) :
    CommonNavigatorAdapter() {

    private var mode = LinePagerIndicator.MODE_EXACTLY
    private var width = 0f
    private var size = 0f
    private var height = 0f
    private var radius = 0f
    private var selectColor = 0
    private var norColor = 0
    private var indicatorColor = 0


    fun txtSize(size: Float): IndicatorAdapter3 {
        this.size = size
        return this
    }


    fun normalColor(color: Int): IndicatorAdapter3 {
        norColor = color
        return this;
    }

    fun selectedColor(color: Int): IndicatorAdapter3 {
        selectColor = color
        return this;
    }

    fun indicatorColor(color: Int): IndicatorAdapter3 {
        indicatorColor = color
        return this;
    }

    fun indicatorMode(mode: Int): IndicatorAdapter3 {
        this.mode = mode
        return this;
    }

    fun indicatorHeight(height: Float): IndicatorAdapter3 {
        this.height = height
        return this;
    }

    fun indicatorWidth(width: Float): IndicatorAdapter3 {
        this.width = width
        return this;
    }

    fun indicatorRadius(radius: Float): IndicatorAdapter3 {
        this.radius = radius
        return this;
    }


    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val titleView = CommonPagerTitleView(context)
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.indicator_item_dot, null)
        val title: TextView = itemView.findViewById(R.id.title)
        val readView: XRoundTextView = itemView.findViewById(R.id.read)

        // Each entry is the title followed by a single unread flag character
        val entry = mList!![index]
        title.text = entry.take(entry.length - 1)
        val pointNum = entry.takeLast(1)
        if (pointNum == "0") {
            readView.visibility = View.INVISIBLE
        } else {
            readView.visibility = View.VISIBLE
        }



        titleView.setContentView(itemView)
        titleView.setOnClickListener {
            viewPager.currentItem = index
        }
        titleView.onPagerTitleChangeListener =
            object : CommonPagerTitleView.OnPagerTitleChangeListener {
                override fun onSelected(index: Int, totalCount: Int) {
                    title.setTextColor(selectColor)
                }

                override fun onDeselected(index: Int, totalCount: Int) {
                    title.setTextColor(norColor)
                }

                override fun onLeave(
                    index: Int,
                    totalCount: Int,
                    leavePercent: Float,
                    leftToRight: Boolean
                ) {
                }

                override fun onEnter(
                    index: Int,
                    totalCount: Int,
                    enterPercent: Float,
                    leftToRight: Boolean
                ) {
                }
            }
        return titleView
    }

    override fun getCount() = mList?.size ?: 0


    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = mode //设置指示器的宽度是否与title的宽度一致
        indicator.lineHeight =
            AdaptScreenUtils.pt2Px(height).toFloat()
        indicator.lineWidth =
            AdaptScreenUtils.pt2Px(width).toFloat()
        indicator.roundRadius = AdaptScreenUtils.pt2Px(radius).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.setColors(indicatorColor)
        return indicator
    }
}
