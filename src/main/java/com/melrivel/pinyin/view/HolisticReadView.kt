/*
 * Shows a five-column grid of pinyin cards that can be flipped. Construction inflates the layout
 * and fills listData with one HolisticReadBean per syllable, built from three PinyinData lists
 * matched by index. It then binds that list through a data-binding adapter. Taps on a card front
 * go to listItemClick, with isUnFlip true only while that front carries no tag. flipCard sets the
 * tag and runs the flip animators on the card's laid-out views, and randomShuffled rebuilds,
 * shuffles and rebinds the list.
 */
package com.melrivel.pinyin.view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrivel.pinyin.BR
import com.melrivel.pinyin.R
import com.melrivel.pinyin.adapter.BaseAdapterDataBinding
import com.melrivel.pinyin.entity.HolisticReadBean
import com.melrivel.pinyin.util.PinyinData
import java.util.Collections

class HolisticReadView : LinearLayout {
    /**
     * Null until initAdapter runs, and replaced by a new adapter on every randomShuffled call.
     */
    private var mAdapter: BaseAdapterDataBinding<HolisticReadBean, ViewDataBinding>? = null
    /**
     * The same instance is handed to the adapter and returned by getListData, so it is shared
     * rather than rebuilt per caller.
     */
    private val listData: MutableList<HolisticReadBean> = ArrayList()
    var listItemClick: IOnListItemClick? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        // Passing this as root attaches the inflated layout, so the findViewById calls in
        // initAdapter and later methods can find rvList; it must run before initAdapter.
        LayoutInflater.from(context).inflate(R.layout.view_holistic_read, this)
        // Data is loaded before the adapter is created so setList receives a filled list.
        loadData()
        initAdapter()
    }

    private fun initAdapter() {
        // Five columns, so for example 16 cards lay out as three full rows plus one card on a
        // fourth row.
        findViewById<RecyclerView>(R.id.rvList).layoutManager = GridLayoutManager(context, 5)
        mAdapter = BaseAdapterDataBinding(R.layout.item_holistic_read, BR.item)
        findViewById<RecyclerView>(R.id.rvList).adapter = mAdapter
        mAdapter?.setList(listData)
        // Only ivCardFront is registered, so the false branch below is reached when that front's
        // tag is already set by flipCard.
        mAdapter?.addChildClickViewIds(R.id.ivCardFront)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivCardFront && view.tag == null) {
                listItemClick?.onItemClick(adapter, view, position, true)
            } else {
                listItemClick?.onItemClick(adapter, view, position, false)
            }
        }
    }

    private fun loadData() {
        val listFirst = PinyinData.getToneImageIdsFirst()
        val listSecond = PinyinData.getToneImageIdsSecond()
        val listPinyin = PinyinData.getSyllables()
        // Indices come from the syllable list, so both tone-image lists must be at least as long
        // or this throws IndexOutOfBoundsException.
        for (i in listPinyin.indices) {
            val cardSrcFirst = listFirst[i]
            val cardSrcSecond = listSecond[i]
            val cardPinyin = listPinyin[i]
            listData.add(HolisticReadBean(cardSrcFirst, cardSrcSecond, cardPinyin))
        }
    }

    private fun setCameraDistance() {
        val distance = 10000
        // The distance is scaled by screen density, so at a density of 3.0 the camera distance
        // becomes 30000.
        val scale = resources.displayMetrics.density
        findViewById<ConstraintLayout>(R.id.rlCardRoot).cameraDistance = distance * scale
    }

    /**
     * 翻转卡片
     */
    @SuppressLint("ResourceType")
    fun flipCard(position: Int) {
        // findViewByPosition gives null for an item that is not laid out, and then the null checks
        // below skip the flip entirely.
        val itemView = findViewById<RecyclerView>(R.id.rvList).layoutManager?.findViewByPosition(position)
        val ivCardFront = itemView?.findViewById<ImageView>(R.id.ivCardFront)
        val ivCardBack = itemView?.findViewById<ImageView>(R.id.ivCardBack)
        val ivCardBackRead = itemView?.findViewById<ImageView>(R.id.ivCardBackRead)
        if (ivCardFront != null && ivCardBack != null) {
            // A non-null tag marks the front as flipped, so later taps on it report isUnFlip as
            // false.
            ivCardFront.tag = "1"
            val setRightOut = AnimatorInflater.loadAnimator(context, R.anim.anim_card_flip_left_out) as AnimatorSet
            val setLeftIn = AnimatorInflater.loadAnimator(context, R.anim.anim_card_flip_left_in) as AnimatorSet
            val setRightInEnd = AnimatorInflater.loadAnimator(context, R.anim.anim_card_flip_right_in) as AnimatorSet
            val setLeftOutEnd = AnimatorInflater.loadAnimator(context, R.anim.anim_card_flip_right_out) as AnimatorSet
            // The listener attaches to the second child animator, so the out animator resource
            // must define at least two; the read image appears 300 ms after that child ends.
            setRightOut.childAnimations[1].addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    findViewById<RecyclerView>(R.id.rvList).postDelayed({
                        ivCardBackRead?.visibility = View.VISIBLE
                    }, 300)
                }
            })
            setRightInEnd.childAnimations[1].addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    ivCardFront?.tag = null
                }
            })
            // Front and back get separate animator sets started together, so one rotates out while
            // the other rotates in.
            setRightOut.setTarget(ivCardFront)
            setLeftIn.setTarget(ivCardBack)
            setRightOut.start()
            setLeftIn.start()
        }
    }

    /**
     * Returns the live list, so callers that change it change the view's data too.
     */
    fun getListData(): MutableList<HolisticReadBean> {
        return listData
    }

    fun getRecyclerView(): RecyclerView {
        return findViewById<RecyclerView>(R.id.rvList)!!
    }

    interface IOnListItemClick {
        /**
         * isUnFlip is true when the tapped front has no tag, meaning it has not been flipped.
         */
        fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int, isUnFlip: Boolean)
    }

    /**
     * 打乱顺序
     */
    fun randomShuffled() {
        // Clearing first keeps loadData from appending a second copy of every card.
        listData.clear()
        loadData()
        Collections.shuffle(listData)
        // A new adapter is created and bound instead of notifying the old one; listItemClick is a
        // field of the view, so it keeps receiving clicks.
        initAdapter()
    }

    fun setItemListener(listener: IOnListItemClick) {
        this.listItemClick = listener
    }

    override fun setRotationY(rotationY: Float) {
        super.setRotationY(rotationY)
    }

}
