/*
 * Shows a dialog that plays a GIF from a drawable in the bound image view and wires the bound
 * button so a tap notifies the optional listener and then closes the dialog. Setup runs in init
 * after the base class's init, and both steps go through dataBinding?., so a null binding skips
 * them without error.
 */
package com.melrivel.pinyin.dialog

import android.view.View
import com.bumptech.glide.Glide
import com.melrivel.pinyin.R
import com.melrivel.pinyin.base.BaseDialog
import com.melrivel.pinyin.databinding.DialogStudyFailureBinding
import com.melrivel.pinyin.util.singleClick

class StudyFailureDialog : BaseDialog<DialogStudyFailureBinding>() {
    var viewClickListener: IViewClickListener? = null

    override fun init() {
        super.init()

        dataBinding?.image?.apply {
            Glide.with(this@StudyFailureDialog).asGif().load(R.drawable.gif_fram)
                .into(this)
        }
        dataBinding?.button?.singleClick {
            // The listener is called before close(), and with no listener set the tap only closes
            // the dialog.
            viewClickListener?.onViewClick(it)
            close()
        }
    }

    fun setOnViewClickListener(listener: IViewClickListener) {
        viewClickListener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_study_failure
    }

    companion object {
        @JvmStatic
        fun newInstance(): StudyFailureDialog {
            return StudyFailureDialog()
        }
    }

    interface IViewClickListener {
        fun onViewClick(view: View)
    }

}
