/*
 * Provides a data-binding DialogFragment base whose subclasses supply a layout id and an init
 * hook. onCreateView inflates the binding once, caches its root and reuses it on later calls.
 * onCreate applies a no-title style, and onStart places the window through initDialogPosition,
 * which centres it by default. Showing goes through an override that skips a FragmentManager whose
 * state is saved and commits with state loss allowed, and setGravity sizes the window from
 * margins. EventBus registration is tracked by a flag so onDestroy unregisters only after a
 * registration.
 */
package com.melrivel.pinyin.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.melrivel.pinyin.R
import org.greenrobot.eventbus.EventBus

abstract class BaseDialog<T : ViewDataBinding> : DialogFragment() {
    /**
     * 初始化控件，在onCreateView中布局加载后执行
     */
    protected open fun init() {
        Log.d(TAG, "============initView============")
    }

    /**
     * Built from the runtime subclass name, so log lines name the concrete dialog.
     */
    private val TAG = "【" + javaClass.simpleName + "】"
    private var eventBusRegistered = false
    protected open var mListener: ButtonClickListener? = null
    var mContext: Context? = null
    protected var progressDialog: Dialog? = null
    protected fun registerEventBus() {
        eventBusRegistered = true
        EventBus.getDefault().register(this)
    }

    private var mRootView: View? = null
    var dataBinding: T? = null

    protected fun isManagerUnavailable(fm: FragmentManager?): Boolean {
        // A null manager counts as unavailable, as does one whose state is already saved, where a
        // normal commit would throw.
        return fm?.isStateSaved ?: true
    }

    fun showToast(msg: String?) {
        mContext?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
    }

    protected fun showLoading() {
    }

    fun close() {
        dismissAllowingStateLoss()
    }

    fun isShowing(): Boolean {
        val dialog = dialog
        return dialog != null && dialog.isShowing
    }

    fun hideLoading() {
        // The dismiss is gated on isShowing(), which checks this fragment's own dialog rather than
        // progressDialog, and progressDialog is set to null either way.
        if (activity != null && !requireActivity().isFinishing) {
            try {
                if (progressDialog != null && isShowing()) {
                    progressDialog?.dismiss()
                }
                progressDialog = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    protected abstract fun getLayoutId(): Int

    private fun getTagName(): String? {
        return this.javaClass.simpleName + ":" + System.identityHashCode(this)
    }

    protected fun unregisterEventBus() {
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this)
            eventBusRegistered = false
        }
    }

    protected fun registerReceiver() {}


    override fun show(manager: FragmentManager, tag: String?) {
        if (isManagerUnavailable(manager)) {
            return
        }
        try {
            // These DialogFragment flags are set by reflection because this override replaces the
            // superclass show; if a field is missing the exception is only printed and the add
            // still goes ahead.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // The saved-state case was rejected above, so commitAllowingStateLoss here only covers
        // loss that happens later.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "============onCreate============")
        initDialogStyle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "============onCreateView============")
        registerReceiver()
        // Inflation and init run once per instance; later calls reuse the cached root, first
        // detaching it from any previous parent so it can be attached again.
        if (mRootView == null) {
            dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            dataBinding?.apply {
                // Lets LiveData bound in the layout follow this fragment's lifecycle.
                setLifecycleOwner(this@BaseDialog)
            }
            mRootView = dataBinding?.root
            init()
        }
        val parent = mRootView?.parent
        if (parent is ViewGroup) {
            parent.removeView(mRootView)
        }
        return mRootView
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d(TAG, "============onActivityCreated============")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.d(TAG, "============onViewStateRestored============")
    }

    override fun onStart() {
        super.onStart()
        // setGravity does nothing when the dialog or its window is null, so positioning is applied
        // here, where the dialog and its window already exist.
        initDialogPosition()
    }

    open fun initDialogPosition() {
        setGravityCenterNormal()
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "============onStop============")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "============onDestroyView============")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "============onDestroy============")
        // This is the only automatic unregister, and the flag makes it a no-op when
        // registerEventBus was never called.
        unregisterEventBus()
    }

    override fun onDetach() {
        super.onDetach()
        Log.d(TAG, "============onDetach============")
    }

    /**
     * 根据gravity 来设置弹框位置
     *
     * @param gravity
     * @param horizontalMargin 左右两边的距离
     * @param verticalMargin   上下两边的距离
     */
    fun setGravity(gravity: Int, horizontalMargin: Int, verticalMargin: Int) {
        setGravity(gravity, horizontalMargin, verticalMargin, -1)
    }

    /**
     * 底部显示
     */
    fun setGravityBottom() {
        // Zero margins give MATCH_PARENT width and WRAP_CONTENT height, with the bottom animation.
        setGravity(Gravity.BOTTOM, 0, 0, R.style.BottomAnimation)
    }

    /**
     * 根据给定的顶部距离显示在底部
     *
     * @param topMargin
     */
    fun setTopMargin(topMargin: Int) {
        var topMargin = topMargin
        if (topMargin <= 0) {
            // Non-positive values fall back to 60 before being passed to dp2px.
            topMargin = 60
        }
        // The dp value becomes verticalMargin, so with the fallback of 60dp at density 3 it is
        // 180px and the height is screenHeight minus 360.
        setGravity(
            Gravity.BOTTOM, 0, QMUIDisplayHelper.dp2px(mContext, topMargin),
            R.style.BottomPopAnimation
        )
    }

    /**
     * 居中显示
     */
    fun setGravityCenterNormal() {
        // Leaves 40dp on each side, and the zero vertical margin gives WRAP_CONTENT height.
        setGravity(Gravity.CENTER, QMUIDisplayHelper.dp2px(mContext, 40), 0, -1)
    }

    fun initDialogStyle() {
        setStyle(STYLE_NO_TITLE, R.style.MyDialogFragmentStyle)
    }

    fun show(activity: FragmentActivity) {
        try {
            // A null dialog means the fragment has not been added, so it is shown through the
            // manager; otherwise a hidden dialog is re-shown, and any exception is swallowed.
            if (dialog == null) {
                val fm = activity.supportFragmentManager
                show(fm, this::class.java.simpleName)
            } else {
                if (dialog?.isShowing == false) {
                    dialog?.show()
                }
            }
        } catch (e: Exception) {
            return
        }

    }

    fun setButtonClickListener(listener: ButtonClickListener?) {
        mListener = listener
    }

    interface ButtonClickListener

    /**
     * 根据gravity 来设置弹框位置
     *
     * @param gravity
     * @param horizontalMargin  左右两边的距离
     * @param verticalMargin    上下两边的距离
     * @param windowAnimation   弹出动画
     */
    fun setGravity(
        gravity: Int,
        horizontalMargin: Int,
        verticalMargin: Int,
        windowAnimation: Int
    ) {

        val window = dialog?.window
        val lp = window?.attributes
        lp?.gravity = gravity

        //宽度
        val width = if (horizontalMargin != 0) {
            QMUIDisplayHelper.getScreenWidth(mContext) - 2 * horizontalMargin
        } else {
            WindowManager.LayoutParams.MATCH_PARENT
        }

        //高度
        val screenHeight = QMUIDisplayHelper.getScreenHeight(mContext)
        // -1 means full screen height, 0 means WRAP_CONTENT, and any other value removes twice
        // itself, for example 2400 - 2*180 = 2040px.
        val height = if (verticalMargin != 0 && verticalMargin != -1) {
            screenHeight - 2 * verticalMargin
        } else if (verticalMargin == -1) {
            screenHeight
        } else {
            WindowManager.LayoutParams.WRAP_CONTENT
        }

        lp?.width = width
        lp?.height = height
        // -1 leaves the window animation from the dialog style untouched.
        if (windowAnimation != -1) {
            lp?.windowAnimations = windowAnimation
        }
        // Clears decor padding so the computed width and height are not inset by it.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        // Assigning the attributes back is what applies the gravity, size and animation to the
        // window.
        dialog?.window?.attributes = lp
    }
}
