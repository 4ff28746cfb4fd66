/*
 * Shows the detail screen for one subject: it reads the subject code from the launching intent,
 * builds a three-tab pager and then requests the detail from ApiGo. initTab must run after subCode
 * is set, because the two list tabs receive the code when they are created. The pager, its
 * MagicIndicator tabs and a SmartRefreshLayout are wired together. The selected page decides
 * whether load-more is enabled, and a load-more gesture becomes a BusUtils post for the current
 * list tab. When the detail arrives, the header text is filled in and the same object is posted
 * under "sub_detail".
 */
package com.lormetor.kostar.ui.subject

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.TimeUtils
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.SubjectObject
import com.lormetor.kostar.ui.common.adapter.IndicatorAdapter2
import com.lormetor.kostar.ui.common.adapter.TabFragmentAdapter
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.donkingliang.consecutivescroller.ConsecutiveViewPager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

//课题详情页
class SubjectDetailActivity : BaseActivity() {

    /**
     * Sets the title and back button inside more_view, then returns that view. Every lookup goes
     * through the activity, so the receiver of the apply block is never used.
     */
    override fun statusView(): View? {
        findViewById<View>(R.id.more_view).apply {
            this@SubjectDetailActivity.findViewById<TextView>(R.id.more_title).text = "课题详情"
            this@SubjectDetailActivity.findViewById<ImageView>(R.id.back_iv).setOnClickListener {
                finish()
            }
        }
        return findViewById(R.id.more_view)
    }

    /**
     * Holds an empty string only until onBusiness reads the intent.
     */
    private var subCode = ""

    override fun onBusiness(savedInstanceState: Bundle?) {

        // Wrapping the extra in a string template turns a missing extra into the text "null"
        // instead of a null value.
        subCode = "${intent.getStringExtra("subCode")}"

        // The order matters: the tab fragments are built with subCode, so it must be set before
        // initTab, and getDetail uses it too.
        initTab()

        getDetail()
    }

    /**
     * Holds the tab titles in the same order as fragments, so title i labels page i.
     */
    private val mDataList: MutableList<String> = ArrayList()

    private val fragments: MutableList<Fragment> = ArrayList()

    private fun initTab() {

        mDataList.add("概述")
        mDataList.add("关联论文")
        mDataList.add("关联知识产权")

        // The overview tab is a shared instance and gets no code, while the other two tabs are
        // built with subCode.
        fragments.add(SubDetailFragment.instance)
        fragments.add(SubAboutPaperFragment.getInstances(subCode))
        fragments.add(SubAboutKnowledgeFragment.getInstances(subCode))

        findViewById<ConsecutiveViewPager>(R.id.cu_vp).adapter=TabFragmentAdapter(supportFragmentManager,fragments)
        // A limit of 2 with three pages keeps every page attached, so the list tabs keep their
        // loaded data while the user switches between them.
        findViewById<ConsecutiveViewPager>(R.id.cu_vp).offscreenPageLimit=2

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = IndicatorAdapter2(
            viewPager = findViewById<ConsecutiveViewPager>(R.id.cu_vp),
            mList = mDataList
        )
            .normalColor(resources.getColor(R.color.color9, theme))
            .selectedColor(resources.getColor(R.color.color_a1, theme))
            .indicatorHeight(4f)
            .indicatorWidth(100F)
            .indicatorColor(resources.getColor(R.color.color_a1, theme))
            .indicatorRadius(4f)
        findViewById<MagicIndicator>(R.id.tab2).navigator = commonNavigator
        // Binding forwards the pager's scroll and selection changes to the indicator, so the tab
        // highlight follows swipes.
        ViewPagerHelper.bind(
            findViewById<MagicIndicator>(R.id.tab2),
            findViewById<ViewPager>(R.id.cu_vp)
        )

        findViewById<ConsecutiveViewPager>(R.id.cu_vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) { }

            // Page 0 is the overview, which has nothing to page through, so load-more is switched
            // off there and on for pages 1 and 2.
            override fun onPageSelected(position: Int) {
                if(position==0){
                    findViewById<SmartRefreshLayout>(R.id.refresh).setEnableLoadMore(false)
                }else{
                    findViewById<SmartRefreshLayout>(R.id.refresh).setEnableLoadMore(true)
                }
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refresh).setOnMultiListener(object :
            SimpleMultiListener() {
            override fun onFooterMoving(
                footer: RefreshFooter?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onFooterMoving(footer,
                    isDragging,
                    percent,
                    offset,
                    footerHeight,
                    maxDragHeight)
                // The footer's drag offset becomes the sticky offset, so the sticky views shift
                // with the footer as it is pulled; an offset of 40 px gives a sticky offset of 40.
                findViewById<ConsecutiveScrollerLayout>(R.id.scrollerLayout).setStickyOffset(offset)
            }
        })

        findViewById<SmartRefreshLayout>(R.id.refresh).setOnLoadMoreListener {
            // Page 1 posts "sub_paper" and page 2 posts "sub_kn", while page 0 posts nothing.
            when (findViewById<ConsecutiveViewPager>(R.id.cu_vp).currentItem) {
              1 -> BusUtils.post("sub_paper")
              2 -> BusUtils.post("sub_kn")
            }
            // The footer closes after 500 ms whether or not the tab has finished loading.
            findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore(500)
        }
    }

    private fun getDetail(){
        // Only SUCCESS is handled, so any other status leaves the header unchanged. A success that
        // carries null data throws at the !!.
        ApiGo.instance.getSubjectDetail(subCode).observe(this, Observer {
            if(it.status== Status.SUCCESS){
                updateUI(it.data!!)
            }
        })
    }

    //更新UI
    private fun updateUI(data: SubjectObject){
        findViewById<TextView>(R.id.titleName).text=data.name
        // The level arrives as a string code: "1" to "3" map to named levels, and any other value,
        // null included, maps to 其他.
        val level=when(data.level){
            "1"->"国家级"
            "2"->"省厅级"
            "3"->"市厅级"
            else->"其他"
        }
        // A status of 1 means 在研 and any other value means 已结项. Type is handled the same way: 1
        // gives 纵向课题 and anything else gives 横向课题.
        val status=if(data.status==1){ "在研" }else{ "已结项" }
        val type=if(data.type==1){ "纵向课题" }else{ "横向课题" }
        // Both ends are formatted as yyyy.MM.dd and joined by a hyphen.
        val date= TimeUtils.millis2String(data.startTime,"yyyy.MM.dd")+"-"+TimeUtils.millis2String(data.endTime,"yyyy.MM.dd")
        findViewById<TextView>(R.id.many_content).text="$level | $status | $type | $date"

        // The object is posted after the header is filled, for any subscriber to the "sub_detail"
        // tag.
        BusUtils.post("sub_detail",data)
    }

    override fun getLayoutId() = R.layout.activity_subject_detail_layout
}
