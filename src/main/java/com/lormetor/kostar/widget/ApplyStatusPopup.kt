/*
 * Shows a centered XPopup dialog whose icon, two text lines and confirm label are picked in
 * onCreate from the status string passed to the secondary constructor. The close icon and the
 * confirm button both dismiss the popup. Only status "1" also runs the callback registered through
 * onApplyListener, so it must be set before such a popup is shown.
 */
package com.lormetor.kostar.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lormetor.kostar.R
import com.lxj.xpopup.core.CenterPopupView
import kotyox.widget.XRoundTextView

/**
 *@description:团队审核弹框
 */
class ApplyStatusPopup(context: Context) :  CenterPopupView(context) {
    /**
     * Stays unset until onApplyListener is called, so pressing confirm with type "1" before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var applyListener: () -> Unit
    private var type : String? = null
    constructor(context: Context, type: String?):this(context){
        this.type = type
    }

    override fun onCreate() {
        super.onCreate()
        // A null type, or any value other than "0", "1" or "3", leaves the layout's own icon and
        // texts in place.
        when(type){
            "0" -> {
                findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.apply_ing_icon)

                findViewById<TextView>(R.id.tv).setText(R.string.apply_ing)
                findViewById<TextView>(R.id.tv2).setText(R.string.apply_ing_s)
                findViewById<XRoundTextView>(R.id.confirm).setText("我知道了")
            }
            "1" -> {
                findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.apply_on_icon)
                findViewById<TextView>(R.id.tv).setText(R.string.apply_on)
                findViewById<TextView>(R.id.tv2).setText(R.string.apply_on_s)
                findViewById<XRoundTextView>(R.id.confirm).setText("进入该团队")
            }
            "3" -> {
                findViewById<ImageView>(R.id.icon).setImageResource(R.mipmap.apply_refuse_icon)
                findViewById<TextView>(R.id.tv).setText(R.string.apply_refuse)
                findViewById<TextView>(R.id.tv2).setText(R.string.apply_refuse_s)
                findViewById<XRoundTextView>(R.id.confirm).setText("我知道了")
            }
        }
        findViewById<ImageView>(R.id.dismiss_iv).setOnClickListener {
            dismiss()
        }
        findViewById<XRoundTextView>(R.id.confirm).setOnClickListener {
            // The popup is dismissed first, so the callback runs after it has begun closing.
            dismiss()
            if (type == "1"){
                applyListener.invoke()
            }
        }
    }

    fun onApplyListener(applyListener : ()->Unit){
        this.applyListener = applyListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_apply_status_layout
    }
}
