/*
 * Shows a centered popup where the user types a team name, with a live character counter beside
 * the field. The close icon and the cancel button only dismiss the popup. Confirm trims the input
 * and rejects it with a toast if it is blank. Otherwise it dismisses the popup and passes the
 * trimmed name to the callback. setCreateTeam must be called before confirm is tapped.
 */
package com.lormetor.kostar.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lormetor.kostar.R
import com.lxj.xpopup.core.CenterPopupView
import kotyox.widget.XRoundTextView

class CreateTeamPopup(context: Context) : CenterPopupView(context) {

    /**
     * Left unset until setCreateTeam runs; a confirm tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var createTeam: (name: String) -> Unit

    fun setCreateTeam(createTeam: (name: String) -> Unit) {
        this.createTeam = createTeam
    }

    override fun getImplLayoutId(): Int = R.layout.popup_create_team_layout

    override fun onCreate() {
        super.onCreate()
        findViewById<EditText>(R.id.edit).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Counts the raw text including spaces, so typing "ab " shows 3/50.
                findViewById<TextView>(R.id.tv_count).text = String.format("%d/50", p0?.length)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        findViewById<ImageView>(R.id.dismiss_iv).setOnClickListener {
            dismiss()
        }
        findViewById<XRoundTextView>(R.id.un).setOnClickListener {
            dismiss()
        }
        findViewById<XRoundTextView>(R.id.confirm).setOnClickListener {
            // Trimming first means a name of only spaces counts as empty and gets the toast
            // instead.
            if (findViewById<EditText>(R.id.edit).text.trim().isNotEmpty()) {
                // The popup is dismissed before the callback runs, so the callback works with a
                // closed popup.
                dismiss()
                createTeam(findViewById<EditText>(R.id.edit).text.toString().trim())
            } else ToastUtils.showShort("请填写团队名称！")
        }
    }

}
