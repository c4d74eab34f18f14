/*
 * Lets the user trace a pinyin initial or final over a reference image, stepping through
 * PinyinData.getInitials or getFinals. A radio group picks the list, and each list keeps its own
 * index and upper bound, so switching lists returns to where that list was left. Moving back calls
 * showPage(true) directly. Moving forward first goes through checkAdAndLoad and advances only from
 * onAdClosed. Each change of item resets paint_view, loads the drawing from assets with Glide and
 * refreshes the prev/next buttons.
 */
package com.melrivel.pinyin.activity

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.util.PinyinData
import kotlinx.android.synthetic.main.activity_practice_writing_pinyin.*
import org.jetbrains.anko.startActivity

class PracticeWritingPinyinActivity : AdActivity(), View.OnClickListener {
    companion object {
        fun start(context: Context?) {
            context?.startActivity<PracticeWritingPinyinActivity>()
        }
    }

    override fun getLayoutId() = R.layout.activity_practice_writing_pinyin

    /**
     * Starts false, so the finals list is shown first until the radio group reports the initials
     * button.
     */
    private var isShengMuMode: Boolean = false
    private var shengMuIndex = 0
    private var yunMuIndex = 0
    /**
     * Highest valid index of each list, set in init as size minus one and read by
     * updateNavButtons.
     */
    private var shengMuMax = 0
    private var yunMuMax = 0

    private fun updateNavButtons(){
        if(isShengMuMode){
            // At each end the buttons are hidden rather than disabled: index 0 hides prev and the
            // max index hides next.
            ib_pre.visibility = if(shengMuIndex > 0) View.VISIBLE else View.GONE
            ib_next.visibility = if(shengMuIndex < shengMuMax) View.VISIBLE else View.GONE
        }else{
            ib_pre.visibility = if(yunMuIndex > 0) View.VISIBLE else View.GONE
            ib_next.visibility = if(yunMuIndex < yunMuMax) View.VISIBLE else View.GONE
        }
    }

    override fun init() {
        ib_back.setOnClickListener { finish() }
        // Posted so the height is read after layout; e.g. an 800 px area gives 400 px plus 20 dp
        // in pixels (60 px at density 3), so 460 px.
        ll_draw.post {
            val textSize = ll_draw.height / 2
            tv_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize + QMUIDisplayHelper.dpToPx(20)).toFloat())
        }
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            isShengMuMode = checkedId == R.id.rb_shengmu
            if (isShengMuMode) {
                var name = PinyinData.getInitials()[shengMuIndex]
                tv_txt.text = PinyinData.replaceAWithAlpha(name)
                // ü becomes v in the asset path, so "üe" loads img/draw/ve.png; Glide shows
                // ic_draw_error if the file cannot be loaded.
                name = "file:///android_asset/img/draw/$name.png".replace("ü","v")
                Glide.with(this).load(name).error(R.mipmap.ic_draw_error).into(img_draw)
                paint_view.reset()
            } else {
                val array = PinyinData.getFinals()
                var name = array[yunMuIndex]
                tv_txt.text = PinyinData.replaceAWithAlpha(name)
                name = "file:///android_asset/img/draw/$name.png".replace("ü","v")
                Glide.with(this).load(name).error(R.mipmap.ic_draw_error).into(img_draw)
                paint_view.reset()
            }
            updateNavButtons()
        }
        shengMuMax = PinyinData.getInitials().size - 1
        yunMuMax = PinyinData.getFinals().size - 1
        val finals = PinyinData.getFinals()
        val name = finals[yunMuIndex]
        // The first screen shows the finals list at yunMuIndex, matching isShengMuMode's initial
        // false.
        val path = "file:///android_asset/img/draw/$name.png"
        Glide.with(this).load(path).error(R.mipmap.ic_draw_error).into(img_draw)
        updateNavButtons()
        tv_txt.text = PinyinData.replaceAWithAlpha(name)
        ib_pre.setOnClickListener(this)
        ib_next.setOnClickListener(this)
    }

    private fun showPage(isPre: Boolean) {
        // The drawing is cleared before the bounds check, so a press past either end still clears
        // it as well as showing the toast.
        paint_view.reset()
        if(isPre){
            if(isShengMuMode){
                if(shengMuIndex > 0){
                    shengMuIndex--
                    var name = PinyinData.getInitials()[shengMuIndex]
                    name = "file:///android_asset/img/draw/$name.png".replace("ü","v")
                    Glide.with(this).load(name).error(R.mipmap.ic_draw_error).into(img_draw)
                    tv_txt.text = PinyinData.replaceAWithAlpha(PinyinData.getInitials()[shengMuIndex])
                }else{
                    Toast.makeText(this, "没有更多了~", Toast.LENGTH_SHORT).show()
                }
            }else{
                if(yunMuIndex > 0){
                    yunMuIndex--
                    var name = PinyinData.getFinals()[yunMuIndex]
                    name = "file:///android_asset/img/draw/$name.png".replace("ü","v")
                    Glide.with(this).load(name).error(R.mipmap.ic_draw_error).into(img_draw)
                    tv_txt.text = PinyinData.replaceAWithAlpha(PinyinData.getFinals()[yunMuIndex])
                }else{
                    Toast.makeText(this, "没有更多了~", Toast.LENGTH_SHORT).show()
                }
            }
        }else{
            if (isShengMuMode) {
                val array = PinyinData.getInitials()
                // The bounds are checked here as well as by the hidden buttons, so a click at the
                // end shows the "没有更多了~" toast instead of indexing past the array.
                if(shengMuIndex < array.size - 1){
                    shengMuIndex++
                    val name = array[shengMuIndex]
                    val newName = "file:///android_asset/img/draw/$name.png".replace("ü","v")
                    Glide.with(this).load(newName).error(R.mipmap.ic_draw_error).into(img_draw)
                    tv_txt.text = PinyinData.replaceAWithAlpha(name)

                }else{
                    Toast.makeText(this, "没有更多了~", Toast.LENGTH_SHORT).show()
                }
            } else {
                val array = PinyinData.getFinals()
                if(yunMuIndex < array.size - 1){
                    yunMuIndex++
                    val name = array[yunMuIndex]
                    tv_txt.text = PinyinData.replaceAWithAlpha(name)
                    val newName = "file:///android_asset/img/draw/$name.png".replace("ü","v")
                    Glide.with(this).load(newName).error(R.mipmap.ic_draw_error).into(img_draw)
                }else{
                    Toast.makeText(this, "没有更多了~", Toast.LENGTH_SHORT).show()
                }
            }
        }
        updateNavButtons()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        ib_back.post {
            // Forward navigation happens only once the ad flow reaches onAdClosed; the post runs
            // it on ib_back's message queue after this callback returns.
            showPage(false)
        }
    }

    override fun onClick(v: View?) {
        // v is compared with the view references, so clicks from any other view do nothing.
        when(v){
            ib_pre -> {
                showPage(true)
            }
            ib_next -> {
                checkAdAndLoad()
            }
        }
    }

}
