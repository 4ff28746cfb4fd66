/*
 * Backs the "Me" tab: it shows the stored user's profile, loads four activity counts from the
 * server, and opens a screen for each entry tapped. onBusiness wires the click and scroll
 * listeners once the view exists. onLazyInitView then fills the profile from the "userInfo" JSON
 * and asks ApiGo for the counts using the stored "code" value. setInfo also builds postData, the
 * form body that only the feedback page receives, so that page gets an empty body if it opens
 * before setInfo has run. A single instance is shared through the companion object.
 */
package com.lormetor.kostar.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.lormetor.kostar.R
import com.lormetor.kostar.WebActivity
import com.lormetor.kostar.base.BaseFragment
import com.lormetor.kostar.https.ApiGo
import com.lormetor.kostar.https.Status
import com.lormetor.kostar.ui.common.UserInfo
import com.lormetor.kostar.ui.login.LoginActivity
import com.lormetor.kostar.ui.me.MeDutyActivity
import com.lormetor.kostar.ui.me.MeKnowledgeActivity
import com.lormetor.kostar.ui.me.MeNoticeActivity
import com.lormetor.kostar.ui.me.MePaperActivity
import com.lormetor.kostar.ui.me.MeSubjectActivity
import com.lormetor.kostar.utils.GoKV
import com.lormetor.kostar.utils.glide.GoGlide
import com.gyf.immersionbar.ImmersionBar
import kotyox.widget.XRoundTextView
import java.net.URLEncoder

class MeFragment: BaseFragment() {
    /**
     * Holds an empty string until setInfo assigns the encoded nickname, avatar and openid fields.
     */
    var postData = ""
    companion object {
        /**
         * Lazy init builds the fragment on first access and then hands back that same object on
         * every later access.
         */
        val instance by lazy { MeFragment() }
    }

    override fun setImmersionBar() {
        super.setImmersionBar()
        // The title view passed to ImmersionBar is the same one whose alpha the scroll listener in
        // init changes.
        ImmersionBar.with(this).titleBar(requireView().findViewById<TextView>(R.id.mTitle)).init()
    }

    override fun onBusiness(view: View, savedInstanceState: Bundle?) {
        init()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // setInfo runs first because it reads the stored profile and sets postData, while total
        // fills its counts later when the observed result arrives.
        setInfo()
        total()
    }

    private fun init(){
        // The fixed prefix is joined to the app's version name with no separator.
        requireView().findViewById<TextView>(R.id.versionName).text="版本"+AppUtils.getAppVersionName()
        requireView().findViewById<NestedScrollView>(R.id.scroll).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The title fades in over the first 100 pixels of scroll, so scrollY 50 gives
                // alpha 0.5 and any value above 100 gives 1.
                if (scrollY>100){
                    requireView().findViewById<TextView>(R.id.mTitle).alpha=1f
                }else{
                    // Math.abs keeps alpha from going negative if scrollY is ever below zero.
                    requireView().findViewById<TextView>(R.id.mTitle).alpha= Math.abs(scrollY/100f)
                }
            }
        })
        requireView().findViewById<TextView>(R.id.topic).setOnClickListener {
            startActivity(Intent(context,MeSubjectActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.duty).setOnClickListener {
            startActivity(Intent(context,MeDutyActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.paper).setOnClickListener {
            startActivity(Intent(context,MePaperActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.property).setOnClickListener {
            startActivity(Intent(context,MeKnowledgeActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.notice).setOnClickListener {
            startActivity(Intent(context,MeNoticeActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.feedback).setOnClickListener {
            val intent=Intent(context,WebActivity::class.java)
            intent.putExtra("url","https://support.qq.com/products/103758")
            // Of the three web pages opened here, only feedback receives postData, so it carries
            // the profile fields built in setInfo.
            intent.putExtra("postData",postData)
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.helpManual).setOnClickListener {
            val intent=Intent(context,WebActivity::class.java)
            intent.putExtra("url","https://www.app.example/h5/HomeTutorial")
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.updateLog).setOnClickListener {
            val intent=Intent(context,WebActivity::class.java)
            intent.putExtra("url","https://www.app.example/h5/HomeRelease")
            startActivity(intent)
        }
        requireView().findViewById<TextView>(R.id.switch_tv).setOnClickListener {
            startActivity(Intent(context,ChooseTeamActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.logout).setOnClickListener {
            // Stored values are cleared through GoKV before the login screen starts. The key
            // "guide" is passed to removeOthers.
            GoKV.removeOthers("guide")
            startActivity(Intent(context,LoginActivity::class.java))
        }
    }

    private fun setInfo(){
        val info= GsonUtils.fromJson(GoKV.getString("userInfo"),UserInfo::class.java)
        GoGlide.loadUrl(requireView().findViewById(R.id.mHead),info.headImg)
        // Only sex equal to 1 shows the boy icon. Every other value, including 0, shows the girl
        // icon.
        if (info.sex==1){
            requireView().findViewById<ImageView>(R.id.mSex).setImageResource(R.mipmap.icon_boy)
        }else{
            requireView().findViewById<ImageView>(R.id.mSex).setImageResource(R.mipmap.icon_girl)
        }
        requireView().findViewById<TextView>(R.id.mName).text=info.name
        requireView().findViewById<XRoundTextView>(R.id.mRank).text=info.roleName
        // Job name and phone are shown on one line, split by two tab characters.
        requireView().findViewById<TextView>(R.id.mZW).text=info.jobName+"\t\t"+info.phone
        // Form-encode the values so user data cannot add or override parameters
        postData="nickname="+URLEncoder.encode(info.name.toString(),"UTF-8")+"&avatar="+URLEncoder.encode(info.headImg.toString(),"UTF-8")+"&openid="+URLEncoder.encode(GoKV.getString("code").toString(),"UTF-8")
    }

    private fun total(){
        // The request is keyed by the stored "code" value. Observing with the fragment as
        // lifecycle owner means results only reach the views while it is active.
        ApiGo.instance.getPersonalPage(GoKV.getString("code")).observe(this, Observer {
            when(it.status) {
                Status.SUCCESS -> {
                    // A success with null data leaves the four count views as they were.
                    if (it.data!=null){
                        requireView().findViewById<TextView>(R.id.topic_count).text=it.data.projectCount.toString()
                        requireView().findViewById<TextView>(R.id.duty_count).text=it.data.nodeCount.toString()
                        requireView().findViewById<TextView>(R.id.paper_count).text=it.data.paperCount.toString()
                        requireView().findViewById<TextView>(R.id.property_count).text=it.data.propertyCount.toString()
                    }
                }
                // Errors are ignored, so the counts keep whatever the layout shows. Other statuses
                // match no branch and are ignored too.
                Status.ERROR ->{}
            }
        })
    }

    override fun getLayoutId(): Int {
        // Every view looked up with findViewById in this fragment comes from this layout.
        return R.layout.fragment_me
    }
}
