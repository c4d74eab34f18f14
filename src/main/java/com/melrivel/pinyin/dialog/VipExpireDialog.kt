package com.melrivel.pinyin.dialog

import android.app.Dialog
import android.content.Context
import com.melrivel.pinyin.R
import com.melrivel.pinyin.util.singleClick
import kotlinx.android.synthetic.main.dialog_vip_expire.*

class VipExpireDialog(
    context: Context,
    backgroundRes: Int = R.drawable.bg_orange3_r50,
    event: (Int) -> Unit = { println(it) }
) :
    Dialog(context, R.style.ActionSheetDialogStyle) {


    init {
        setContentView(R.layout.dialog_vip_expire)

        // Neither the back key nor an outside tap dismisses this dialog, so tvPositive is the way
        // forward.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tvPositive.setBackgroundResource(backgroundRes)
        // A tap closes the dialog and passes 1 to event. By default that value is only printed.
        tvPositive.singleClick {
            dismiss()
            event.invoke(1)
        }
    }


}
