/*
 * Shows a centered form that collects a name, a phone number and a school or employer, under a
 * title whose first five characters are colored. Confirm runs isComplete, which checks the fields
 * in order. When every field passes, the popup is dismissed and the three trimmed values go to the
 * listener. Callers must build it with the two-argument constructor and call setListener before
 * the user confirms. Otherwise the unset lateinit fields throw.
 */
package com.lormetor.kostar.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.lormetor.kostar.R
import com.lxj.xpopup.core.CenterPopupView
import kotyox.widget.XRoundTextView
import android.widget.EditText

class QualificationPopup : CenterPopupView {

    private lateinit var source: CharSequence
    private lateinit var listener: (name: String, phone: String, school: String) -> Unit

    /**
     * Chains to the one-argument constructor first, so the source is assigned only after the view
     * base is built.
     */
    constructor(context: Context, source: CharSequence) : this(context) {
        this.source = source
    }

    /**
     * Leaves source unset on its own, which makes onCreate throw when it reads source.
     */
    constructor(context: Context) : super(context)

    override fun onCreate() {
        super.onCreate()
        val color = ForegroundColorSpan(context.getColor(R.color.color_a1))
        // The span end of 5 needs a source of at least five characters, or setSpan throws.
        val str = SpannableString(source)
        // Highlight the first five characters of the title
        str.setSpan(color, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.title).text = str
        findViewById<ImageView>(R.id.dismiss_iv).setOnClickListener {
            dismiss()
        }
        findViewById<XRoundTextView>(R.id.confirm).setOnClickListener {
            if (isComplete()) {
                dismiss()
                listener(
                    findViewById<EditText>(R.id.name).text.toString().trim(),
                    findViewById<EditText>(R.id.phone).text.toString().trim(),
                    findViewById<EditText>(R.id.school).text.toString().trim()
                )
            }

        }
    }

    /**
     * Returns at the first failing field, so the user sees only one toast per tap. Empty name is
     * reported before phone, and phone before school.
     */
    private fun isComplete(): Boolean {
        if (findViewById<EditText>(R.id.name).text.trim().isEmpty()) {
            ToastUtils.showShort("请输入姓名！")
            return false
        }
        // The library's exact mobile-number regex is applied to the trimmed text. A number with
        // inner spaces or a country prefix may therefore fail.
        if (!RegexUtils.isMobileExact(findViewById<EditText>(R.id.phone).text.trim())) {
            ToastUtils.showShort("请输入正确的手机号！")
            return false
        }
        if (findViewById<EditText>(R.id.school).text.trim().isEmpty()) {
            ToastUtils.showShort("请输入学校或单位名称！")
            return false
        }
        return true
    }

    fun setListener(listener: (name: String, phone: String, school: String) -> Unit) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.popup_qualification_layout

}
