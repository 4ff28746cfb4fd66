/*
 * Builds a two-tab notice screen: a ViewPager holding the team and system notice fragments, bound
 * to a MagicIndicator whose tab titles come from mDataList. Each title ends in a flag digit, "0"
 * or "1". The "isRead" bus event sets the team tab's digit from an unread total. The clear button
 * calls the read API, and on success resets that digit and posts "read". navigator is created in
 * initChild, so isReadNotice and read depend on onBusiness having run first.
 */
package com.lormetor.kostar.ui.me

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BusUtils
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseActivity
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.adapter.IndicatorAdapter3
import com.lormetor.kostar.ui.common.adapter.TabFragmentAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * description
 * 通知首页
 */
class MeNoticeActivity:BaseActivity() {
    /**
     * Index 0 is the team tab and index 1 the system tab, in the same order as fragments; only
     * index 0 is ever rewritten.
     */
    private val mDataList: MutableList<String> = mutableListOf()
    private val fragments: MutableList<Fragment> = mutableListOf<Fragment>()
    /**
     * Assigned in initChild; reaching it earlier throws because it is lateinit.
     */
    private lateinit var navigator: CommonNavigator
    override fun statusView(): View? {
        val clearView = findViewById<View>(R.id.clearView)
        findViewById<TextView>(R.id.tvTitle).text="通知"
        findViewById<TextView>(R.id.tvClear).text="一键已读"
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        // The team tab flag is cleared only after the server reports success, not on tap.
        findViewById<TextView>(R.id.tvClear).setOnClickListener {
            read()
        }
        return clearView
    }


    override fun onBusiness(savedInstanceState: Bundle?) {
        registerBus()
        initChild()
    }

    private fun initChild() {
        mDataList.add("团队通知0")
        mDataList.add("系统通知0")
        // Fragment order must match the title order, because both the pager and the indicator look
        // items up by position.
        fragments.add(TeamNoticeFragment.instance)
        fragments.add(SystemNoticeFragment.instance)
        val adapter = TabFragmentAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.vp).adapter = adapter
        navigator = CommonNavigator(this)
        navigator.isAdjustMode=true
        navigator.adapter = IndicatorAdapter3(findViewById(R.id.vp), mDataList)
            .normalColor(resources.getColor(R.color.color9,theme))
            .selectedColor(resources.getColor(R.color.color_a1,theme))
            .indicatorHeight(4f)
            .indicatorWidth(100f)
            .indicatorColor(resources.getColor(R.color.color_a1,theme))
            .indicatorRadius(4f)
        findViewById<MagicIndicator>(R.id.nTab).navigator = navigator
        //将 ViewPager 与 MagicIndicator 绑定在一起
        ViewPagerHelper.bind(findViewById(R.id.nTab),findViewById(R.id.vp))

    }

    @BusUtils.Bus(tag = "isRead")
    fun isReadNotice(total:Int){
        // IndicatorAdapter3 reads a single flag character after the title, so any unread count becomes 1.
        mDataList.set(0, "团队通知"+(if (total == 0) 0 else 1))
        // Changing the list in place does not redraw the tabs, so the navigator is told to rebuild
        // them.
        navigator.notifyDataSetChanged()
    }


    //一键通知消息已读
    fun read() {
        // The observer is tied to this activity's lifecycle; a failed call leaves the tab title
        // unchanged.
        ApiGo.instance.noticeRead().observe(this, androidx.lifecycle.Observer {
            if (it.status == Status.SUCCESS) {
                mDataList.set(0, "团队通知0")
                navigator.notifyDataSetChanged()
                // Lets other subscribers to the "read" tag react once everything is marked read.
                BusUtils.post("read")
            }
        })
    }



    override fun getLayoutId(): Int {
        return R.layout.activity_me_notice
    }
}
