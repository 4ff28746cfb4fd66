/*
 * Opens the prize detail screen when an award row is clicked, with ClickAspect deciding whether
 * the body runs. onClick builds a join point from the static onClick description and passes it to
 * lifecycleMethod. It then gives filterClick a closure that, when run, calls onClickAroundBody0.
 * That method starts ResultAwardDetailActivity from the adapter's context, passing the item's code
 * as resCode.
 */
package com.lormetor.kostar.ui.home.adapter

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.lormetor.aoplib.aspect.ClickAspect
import com.lormetor.kostar.ui.common.AwardList
import com.lormetor.kostar.ui.result.ResultAwardDetailActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class AwardClickListener(val adapter: AwardAdapter, val item: AwardList) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The click aspect decides whether the actual click body runs
        val point = Factory.makeJP(ajcTjp0, this, this, view)
        // lifecycleMethod is called on every click, before filterClick gets the closure.
        ClickAspect.aspectOf().lifecycleMethod(point)
        ClickAspect.aspectOf().filterClick(
            AwardClickClosure(arrayOf(this, view, point)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        // Static join point describing onClick for the click aspect
        private val ajcTjp0: JoinPoint.StaticPart

        /**
         * Built once, when the companion is first initialised, and shared by every listener
         * instance.
         */
        init {
            val factory = Factory("AwardAdapter.kt", AwardClickListener::class.java)
            ajcTjp0 = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.lormetor.kostar.ui.home.adapter.AwardAdapter\$convert\$2",
                    "android.view.View", "it", "", "void"
                ), 67
            )
        }

        /**
         * Only the listener's adapter and item are read here; the view and join point are accepted
         * for the closure's call shape.
         */
        @JvmStatic
        fun onClickAroundBody0(self: AwardClickListener, view: View?, point: JoinPoint?) {
            val intent = Intent(self.adapter.context, ResultAwardDetailActivity::class.java)
            intent.putExtra("resCode", self.item.code)
            ActivityUtils.startActivity(intent)
        }
    }
}
