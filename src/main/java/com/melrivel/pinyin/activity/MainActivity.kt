/*
 * Builds a horizontal strip of nine menu cards from three parallel resource arrays, sends a tapped
 * card by its position to one of nine screens, and shows either a VIP badge or a VIP promotion
 * entry depending on membership. init wires the list, the click listeners and the scale animation
 * once. onResume re-applies the login icon and the VIP or promotion visibility on every return, so
 * changes made on the login or VIP pages appear here. For non-members, init also fetches a
 * promotion image from the server. Once Glide has loaded that image, it is shown in a centred
 * dialog whose buttons either open the VIP page or close the dialog.
 */
package com.melrivel.pinyin.activity

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Checkable
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.api.AppConfig
import com.melrivel.pinyin.api.UserManager
import com.melrivel.pinyin.entity.MainItemBean
import com.melrivel.pinyin.loginAndVip.model.VipCardConfigModel
import com.melrivel.pinyin.loginAndVip.ui.LoginIndexActivity
import com.melrivel.pinyin.loginAndVip.ui.SettingActivity
import com.melrivel.pinyin.loginAndVip.ui.UserActivity
import com.melrivel.pinyin.loginAndVip.ui.VipActivity
import com.melrivel.pinyin.util.AppConfigUtils
import com.melrivel.pinyin.util.CheckVersionUtils
import com.melrivel.pinyin.util.ClickFilter
import com.melrivel.pinyin.util.ViewClickTags
import com.rxjava.rxlife.RxLife

import kotlinx.android.synthetic.main.activity_main.*

import org.jetbrains.anko.startActivity

import rxhttp.wrapper.param.RxHttp

/**
 * Implementing View.OnClickListener lets one onClick handle the mine, settings and all four VIP
 * views.
 */
class MainActivity : AdActivity(), View.OnClickListener {

    /**
     * The three arrays are read together by index: entry i of each forms card i, so they must keep
     * the same length (nine). Entries may repeat, as the title at indices 3 and 6 does. The click
     * handler goes by position, not by resource, so repeated cards still open different screens.
     */
    private val titleResIds = intArrayOf(
        R.mipmap.function1Title,
        R.mipmap.function2Title, R.mipmap.function3Title,
        R.mipmap.function4Title, R.mipmap.function5Title, R.mipmap.function6Title,
        R.mipmap.function4Title, R.mipmap.function8Title, R.mipmap.function9Title
    )
    private val contentResIds = intArrayOf(
        R.mipmap.pinyinfunc1,
        R.mipmap.pinyinfunc2, R.mipmap.pinyinfunc3, R.mipmap.pinyinfunc9,
        R.mipmap.pinyinfunc5, R.mipmap.pinyinfunc6, R.mipmap.pinyinfunc4,
        R.mipmap.pinyinfunc7, R.mipmap.pinyinfunc8
    )

    /**
     * Each card's GIF is loaded as an animated GIF in convert, not set as a static image.
     */
    private val gifResIds = intArrayOf(
        R.drawable.icon1,
        R.drawable.icon2, R.drawable.icon3, R.drawable.icon6,
        R.drawable.icon4, R.drawable.icon5, R.drawable.icon6,
        R.drawable.icon3, R.drawable.icon4
    )
    /**
     * Filled once in init and handed to the adapter, which displays this same list.
     */
    private val items = ArrayList<MainItemBean>()

    /**
     * Loaded in init and reused by onResume, so init must run before onResume touches it.
     */
    private lateinit var mScaleAnim: Animation

    override fun init() {
        UserManager.getInstance().setUserInfo()
        AppConfigUtils.loadSwitchSet()
        CheckVersionUtils.checkAppVersion()

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        Glide.with(this).asGif().load(R.drawable.bg1)
            .into(ivGifLeft)
        Glide.with(this).asGif().load(R.drawable.bg2)
            .into(ivGifRight)
        // The loop runs over titleResIds only, so a shorter content or GIF array would throw
        // IndexOutOfBoundsException here.
        for (i in titleResIds.indices) {
            items.add(MainItemBean(titleResIds[i], contentResIds[i], gifResIds[i]))
        }
        rv_main.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val adapter = object : BaseQuickAdapter<MainItemBean, BaseViewHolder>(
            R.layout.item_rv_menu,
            items
        ) {
            override fun convert(helper: BaseViewHolder, item: MainItemBean) {
                helper.setImageResource(R.id.ivBottom, item.imgResBottom)
                helper.setImageResource(R.id.ivContent, item.imgResContent)
                // This runs on every bind. Glide replaces any earlier request on the same recycled
                // ImageView, so a reused row shows only its new GIF.
                Glide.with(this@MainActivity).asGif()
                    .load(item.imgResGif).into(helper.getView<ImageView>(R.id.ivGif))
            }
        }
        rv_main.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (ClickFilter.isFastClick()) {
                return@setOnItemClickListener
            }
            // There is no else branch, so positions past 8 do nothing. For example, position 6
            // opens WriteChineseBaseActivity even though its title image is the same as position
            // 3's.
            when (position) {
                0 -> HolisticReadActivity.start(mContext, 0)
                1 -> PinyinActivity.start(mContext, 0)
                2 -> PinyinActivity.start(mContext, 1)
                3 -> DuyinStyle1Activity.start(mContext)
                4 -> PinYinStudyActivity.start(mContext)
                5 -> PracticeWritingPinyinActivity.start(mContext)
                6 -> WriteChineseBaseActivity.start(mContext)
                7 -> IdiomListActivity.start(mContext)
                8 -> ClassRoomActivity.start(mContext)
            }
        }
        ib_mine.setOnClickListener(this)
        ib_setting.setOnClickListener(this)
        ivVip.setOnClickListener(this)
        ivVipTitle.setOnClickListener(this)
        ivActivityVip.setOnClickListener(this)
        ivActivityVipTitle.setOnClickListener(this)
        mScaleAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_scale_vip)
        // The non-VIP branch leaves visibility as inflated from the layout; onResume sets both
        // states explicitly.
        if (UserManager.getInstance().isValidVip) {
            ivVip.visibility = View.VISIBLE
            ivVipTitle.visibility = View.VISIBLE
            ivActivityVip.visibility = View.GONE
            ivActivityVipTitle.visibility = View.GONE
            ivVip.startAnimation(mScaleAnim)
        } else {
            loadVipCardConfig()
            ivActivityVip.startAnimation(mScaleAnim)
        }
    }

    override fun onClick(v: View?) {
        // Checked before identifying the view, so a rapid second tap on any of these buttons is
        // dropped.
        if (ClickFilter.isFastClick()) {
            return
        }
        if (v == ib_mine) {
            if (UserManager.getInstance().isLogin) {
                startActivity<UserActivity>()
            } else {
                LoginIndexActivity.start(this, false)
            }
        } else if (v == ivVip || v == ivVipTitle ||
            v == ivActivityVip || v == ivActivityVipTitle
        ) {
            VipActivity.openVipPage(mContext)
        } else if (v == ib_setting) {
            startActivity<SettingActivity>()
        }
    }

    /**
     * Login and VIP state are re-read on every resume rather than cached from init.
     */
    override fun onResume() {
        super.onResume()
        if (UserManager.getInstance().isLogin) {
            ib_mine.setImageResource(R.mipmap.icon22)
        } else {
            ib_mine.setImageResource(R.mipmap.icon23)
        }

        if (UserManager.getInstance().isValidVip) {
            // The banner container is emptied only if it has children, so members see no banner
            // after returning from a purchase.
            bannerView.takeIf {
                it.childCount>0
            }?.apply {
                removeAllViews()
            }
            // Both animations are cleared before one is restarted, so only the visible view pulses
            // after membership changes between resumes.
            ivVip.clearAnimation()
            ivActivityVip.clearAnimation()
            ivVip.visibility = View.VISIBLE
            ivVipTitle.visibility = View.VISIBLE
            ivActivityVip.visibility = View.GONE
            ivActivityVipTitle.visibility = View.GONE
            ivVip.startAnimation(mScaleAnim)
        } else {
            ivVip.clearAnimation()
            ivActivityVip.clearAnimation()
            ivVip.visibility = View.GONE
            ivVipTitle.visibility = View.GONE
            ivActivityVip.visibility = View.VISIBLE
            ivActivityVipTitle.visibility = View.VISIBLE
            ivActivityVip.startAnimation(mScaleAnim)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }


    /**
     * 获取VIP活动的信息
     */
    private fun loadVipCardConfig() {
        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle.
        RxHttp.get("/api/vip/queryVipCardConfig")
            .add("key", AppConfig.UMENG_KEY)
            .asClass(VipCardConfigModel::class.java)
            .to(RxLife.toMain(this))
            .subscribe {
                // A non-200 code or an empty image URL ends the flow silently, with no dialog.
                if (it.code != 200) {
                    return@subscribe
                }
                if (it.obj.imageUrl.isNullOrEmpty()) {
                    return@subscribe
                }
                // A CustomTarget is used so the loaded Drawable goes to the dialog rather than
                // straight into a view.
                Glide.with(mContext)
                    .load(it.obj.imageUrl)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            showBannerDialog(resource)
                        }

                        // Intentionally empty: the dialog keeps displaying the Drawable it was
                        // given.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })

            }
    }


    private fun showBannerDialog(drawable: Drawable) {
        // Touches outside the dialog do not close it, so it is left through either button, or
        // through the back key, which setCanceledOnTouchOutside does not block.
        val dialog = Dialog(mContext, R.style.BookDetailTransparentDialog)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_vip_config)
        val ivImage = dialog.findViewById<ImageView>(R.id.ivImage)
        ivImage.setImageDrawable(drawable)
        // Taps within 200 ms of the previous one are ignored
        val openBtn = dialog.findViewById<QMUIAlphaImageButton>(R.id.openBtn)
        openBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is kept per view. With a last accepted tap at 1000 ms, a tap at 1150
            // gives 150 ≤ 200 and is ignored, while one at 1250 gives 250 and is accepted. A
            // Checkable button skips the check entirely.
            if (currentTimeMillis - ViewClickTags.getLastClickTime(openBtn) > 200L || openBtn is Checkable) {
                // The stamp moves only on accepted taps, so with taps every 150 ms from 1000, the
                // taps at 1000 and 1300 pass and the one at 1150 does not.
                ViewClickTags.setLastClickTime(openBtn, currentTimeMillis)
                dialog.dismiss()
                VipActivity.openVipPage(mContext)
            }
        }
        val btnCancel = dialog.findViewById<QMUIAlphaImageButton>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ViewClickTags.getLastClickTime(btnCancel) > 200L || btnCancel is Checkable) {
                ViewClickTags.setLastClickTime(btnCancel, currentTimeMillis)
                dialog.dismiss()
            }
        }
        // Sizing is applied after setContentView and before show, so the window wraps the image
        // instead of taking the theme's default width.
        dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.show()
    }


}
