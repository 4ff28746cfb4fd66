/*
 * Builds a research home screen: the team name, a marquee banner of announcements, a short subject
 * list and a three-tab area that swaps child fragments. onBusiness runs the setup steps in a fixed
 * order. The shared resultIndex links the parts: the tab indicator sets it, and the "more" link
 * and pull-to-refresh read it. The child fragments live in the fragments array, whose order
 * matches CHANNELS and the tab indices. The scroll listener fades the title bar in as the page
 * scrolls.
 */
package com.lormetor.kostar.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BusUtils
import com.lormetor.kostar.R
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.AnnouncementList
import com.lormetor.kostar.ui.common.data.Page
import com.lormetor.kostar.ui.home.AwardFragment
import com.lormetor.kostar.ui.home.KnowledgeFragment
import com.lormetor.kostar.ui.home.PaperFragment
import com.lormetor.kostar.ui.home.adapter.MarqueeBannerAdapter
import com.lormetor.kostar.ui.subject.adapter.SubjectHomeAdapter
import com.lormetor.kostar.utils.GoKV
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.transformer.AlphaPageTransformer
import me.yokeyword.fragmentation.ISupportFragment
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.lormetor.kostar.ui.me.MeNoticeActivity
import com.lormetor.kostar.ui.research.ResearchActivity
import com.lormetor.kostar.ui.knowledge.KnowledgeActivity
import com.lormetor.kostar.ui.subject.SubjectActivity
import com.lormetor.kostar.ui.subject.AddSubjectActivity
import com.lormetor.kostar.ui.result.ResultActivity
import kotlin.math.abs

class ResearchFragment : BaseFragment() {
    companion object {
        /**
         * Lazily created once, so every read of instance returns the same fragment object.
         */
        val instance: ResearchFragment by lazy { ResearchFragment() }

        /**
         * FIRST is the tab shown at start: loadMultipleRootFragment and handlePageSelected both
         * use it.
         */
        const val FIRST = 0
        const val SECOND = 1
        const val THIRD = 2

        /**
         * Tab titles in index order 0..2, matching the fragments array and the when branches on
         * resultIndex.
         */
        private val CHANNELS = arrayOf("论文", "知识产权", "获奖登记")

    }
    /**
     * Set in onSelected. Pull-to-refresh and the mag_more link read it, so both follow the
     * selected tab.
     */
    var resultIndex = 0
    private var subAdapter: SubjectHomeAdapter? = null
    /**
     * Filled by initFragments in tab order. A title click casts fragments[index] to
     * ISupportFragment, so the array must be filled before any click.
     */
    val fragments = arrayOfNulls<BaseFragment>(3)
    /**
     * Drives the indicator's selected state directly from code, with no pager attached.
     */
    val mContainerHelper= FragmentContainerHelper()

    override fun setImmersionBar() {
        super.setImmersionBar()
        // titleBar makes rLayout sit below the status bar area.
        ImmersionBar.with(this).titleBar(requireView().findViewById<ConstraintLayout>(R.id.rLayout))
            .init()
    }


    /**
     * init must run before subjectList so subAdapter exists when results arrive. initMagic must
     * run before initFragments, whose handlePageSelected needs the attached indicator to fire
     * onSelected for the first tab.
     */
    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        val teamName=requireView().findViewById<TextView>(R.id.team_name)
        teamName.text=GoKV.getString("groupName")
        gongGaoList()
        init()
        onRshClick()
        subjectList()
        initMagic()
        initFragments()
    }


    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
    }


    private fun onRshClick() {
        requireView().findViewById<NestedScrollView>(R.id.scroll)
            .setOnScrollChangeListener(object :
                NestedScrollView.OnScrollChangeListener{
                override fun onScrollChange(
                    v: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    // Alpha grows linearly up to 100 px: scrollY 50 gives 0.5, and 100 or more
                    // gives 1. abs keeps the value non-negative.
                    if (scrollY>100){
                        requireView().findViewById<ConstraintLayout>(R.id.rLayout).alpha=1f
                    }else{
                        requireView().findViewById<ConstraintLayout>(R.id.rLayout).alpha=
                            abs(scrollY*1.0f/100)
                    }
                }
            })

        // The warn icon and the riv image open the same notice screen.
        requireView().findViewById<ImageView>(R.id.warn).setOnClickListener {
            startActivity(Intent(requireContext(), MeNoticeActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.riv).setOnClickListener {
            startActivity(Intent(requireContext(), MeNoticeActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.team_switch).setOnClickListener {
            startActivity(Intent(requireContext(),ChooseTeamActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.lin_subject).setOnClickListener {
            startActivity(Intent(requireContext(),SubjectActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.kt_more).setOnClickListener {
            val intent=Intent(requireContext(),SubjectActivity::class.java)
            // Opens the subject screen with extra pager set to 1; the lin_subject tap sends no
            // extra.
            intent.putExtra("pager",1)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.fr_lin6).setOnClickListener {
            startActivity(Intent(requireContext(),AddSubjectActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.lin_result).setOnClickListener {
            startActivity(Intent(requireContext(),ResultActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.mag_more).setOnClickListener {
            val intent=Intent(requireContext(),ResultActivity::class.java)
            // Passes the current tab index (0..2) so the result screen can match the selected tab.
            intent.putExtra("index", resultIndex)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.lin_research).setOnClickListener {
            startActivity(Intent(requireContext(),ResearchActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.lin_knowledge).setOnClickListener {
            startActivity(Intent(requireContext(),KnowledgeActivity::class.java))

        }
    }
    /**
     * Asks for announcement page 1 with size 10 and an empty keyword. A null list falls back to an
     * empty one. Results that are not a success leave the banner untouched.
     */
    private fun gongGaoList() {
        val params = ArrayMap<String, Any>()
        val page = Page(1, 10)
        params.put("page", page)
        params.put("keyword","")
        ApiGo.instance.getGongGao(params).observe(this, Observer { t ->
            if (t?.status == Status.SUCCESS) {
                val marquee=requireView().findViewById<Banner<AnnouncementList, MarqueeBannerAdapter>>(R.id.marque)
                // Ties the banner to this fragment's lifecycle.
                marquee.addBannerLifecycleObserver(this)//添加生命周期观察者
                marquee.setPageTransformer(AlphaPageTransformer())
                marquee.setAdapter(MarqueeBannerAdapter(t.data?.list.orEmpty()))//设置适配器
            }
        })

    }
    /**
     * Pull-to-refresh reloads the subjects and posts one bus tag chosen by the current tab: 0
     * posts home_pe, 1 posts home_kw and 2 posts home_aw. Any other index posts nothing.
     */
    private fun init() {
        subAdapter= SubjectHomeAdapter()
        requireView().findViewById<RecyclerView>(R.id.kt_rv).adapter=subAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
            .setOnRefreshListener {
                subjectList()
                when (resultIndex) {
                    0 -> {
                        BusUtils.post("home_pe")
                    }
                    1 -> {
                        BusUtils.post("home_kw")
                    }
                    2 -> {
                        BusUtils.post("home_aw")
                    }
                }
            }

    }
    /**
     * Asks for subject page 1 with size 3, status 1, join 0 and sort 2, with teamCode and
     * targetUser set to null.
     */
    private fun subjectList() {
        val params = ArrayMap<String, Any?>()
        val page = Page(1, 3)
        params.put("page", page)
        params.put("status",1)
        params.put("keyword","")
        params.put("join",0)
        params.put("teamCode", null)
        params.put("targetUser",null)
        params.put("sort",2)
        // The map holds nulls, so it is typed Any? and cast to the Any-valued type the API takes.
        ApiGo.instance.subjectList(params as ArrayMap<String, Any>).observe(this, Observer { t ->
            if (requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
                    .isRefreshing
            ) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
                    .finishRefresh()
            }
            if (t?.status == Status.SUCCESS) {
                subAdapter?.setList(t.data?.list)
            }

        })
    }

    private fun initMagic() {
        // One title view per CHANNELS entry; there is no pager, so the fragment switch is done by
        // hand on click.
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return CHANNELS.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val PagerTitleView = CommonPagerTitleView(context)
                // Each title gets its own inflated layout with no parent, then wraps it in a
                // CommonPagerTitleView.
                val rootView = LayoutInflater.from(context).inflate(R.layout.indicator_item_txt, null)
                val title: TextView = rootView.findViewById(R.id.title)
                val icon: ImageView = rootView.findViewById(R.id.icon)
                title.text = CHANNELS[index]
                PagerTitleView.setContentView(rootView)
                // handlePageSelected updates the indicator and so fires onSelected/onDeselected.
                // showHideFragment shows the chosen child and hides the one currently shown.
                PagerTitleView.setOnClickListener {
                    mContainerHelper.handlePageSelected(index)//指示器滚动
                    showHideFragment(fragments[index] as ISupportFragment)
                }
                PagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // Colours the title and sets the icon. It also records the index in
                    // resultIndex and sets the mag_more label for that tab. Index 2 and any other
                    // index take the else branch.
                    override fun onSelected(index: Int, totalCount: Int) {
                        title.setTextColor(resources.getColor(R.color.color3,context?.theme))
                        icon.setImageResource(R.mipmap.icon_05)
                        resultIndex=index
                        when(index){
                            0->requireView().findViewById<TextView>(R.id.mag_more).text="查看更多论文 >"
                            1->requireView().findViewById<TextView>(R.id.mag_more).text="查看更多知识产权 >"
                            else-> requireView().findViewById<TextView>(R.id.mag_more).text="查看更多获奖登记 >"
                        }
                    }

                    // Restores the unselected colour; resource 0 clears the icon.
                    override fun onDeselected(index: Int, totalCount: Int) {
                        title.setTextColor(resources.getColor(R.color.colorB,context?.theme))
                        icon.setImageResource(0)
                    }

                    // onLeave and onEnter are empty, so titles change only when fully selected or
                    // deselected, with no partial fade.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                }
                return PagerTitleView
            }

            // No indicator line is drawn; the selected tab shows only through its colour and icon.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.fr_item).navigator=commonNavigator
        // After attaching, handlePageSelected calls on the helper reach this indicator.
        mContainerHelper.attachMagicIndicator(requireView().findViewById<MagicIndicator>(R.id.fr_item))

    }

    /**
     * If a PaperFragment child already exists, the children are looked up and reused instead of
     * loading new roots. Otherwise the three singleton instances are loaded into fr_layout, with
     * FIRST shown.
     */
    private fun initFragments() {
        val indexFragment =
            findChildFragment(PaperFragment::class.java)
        if (indexFragment == null) {
            fragments[0] = PaperFragment.instance
            fragments[1] = KnowledgeFragment.instance
            fragments[2] = AwardFragment.instance
            loadMultipleRootFragment(
                R.id.fr_layout, FIRST,
                fragments[0] as ISupportFragment,
                fragments[1] as ISupportFragment,
                fragments[2] as ISupportFragment
            )
        } else {
            fragments[0] = indexFragment
            fragments[1] =
                findChildFragment(
                    KnowledgeFragment::class.java
                )
            fragments[2] =
                findChildFragment(
                    AwardFragment::class.java
                )
        }
        // false skips the animation. This selects tab 0 in the indicator in both branches, which
        // fires onSelected for index 0.
        mContainerHelper.handlePageSelected(FIRST, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_research
    }


}
