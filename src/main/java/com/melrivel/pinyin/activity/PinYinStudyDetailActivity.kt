/*
 * Runs a one-word pinyin quiz for a grade. init loads the grade's words, picks the one whose id
 * came in the intent, and showQuestion fills in the word and its four options. A tapped option
 * goes through onClick to checkAnswer, which compares it with the word's pinyin. For a correct
 * answer, clicking the success dialog saves the unlock, notifies the list screen and moves on to
 * the next word. currentBean and currentIndex together hold the word on screen.
 */
package com.melrivel.pinyin.activity

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.dialog.StudyFailureDialog
import com.melrivel.pinyin.dialog.StudySuccessDialog
import com.melrivel.pinyin.entity.PinYinStudyBean
import com.melrivel.pinyin.entity.event.EventBusBean
import com.melrivel.pinyin.entity.event.EventTagConfig
import com.melrivel.pinyin.util.PinyinDatabase
import kotlinx.android.synthetic.main.activity_pin_yin_study_detail.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class PinYinStudyDetailActivity : AdActivity(), View.OnClickListener {

    companion object Starter {
        /**
         * Passes the word id and grade as intent extras, which init reads back; a null context
         * starts nothing.
         */
        fun start(context: Context?, id: Long, grade: String) {
            context?.let {
                it.startActivity<PinYinStudyDetailActivity>(
                    "key_param_id" to id,
                    "key_param_grade" to grade
                )
            }
        }
    }

    private var currentIndex = 0

    var studyList = arrayListOf<PinYinStudyBean>()
        private set

    /**
     * Starts as an empty bean, so if the intent id matches no word, the quiz shows this blank bean
     * while currentIndex stays 0.
     */
    private var currentBean: PinYinStudyBean? = PinYinStudyBean()

    override fun getLayoutId(): Int {
        return R.layout.activity_pin_yin_study_detail
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    /**
     * The answer passed in is always non-null option text from onClick, so TextUtils.equals never
     * matches it against a word whose pinyin is null.
     */
    private fun checkAnswer(answer: String) {
        tvAnswer.text = answer
        if (TextUtils.equals(answer, currentBean?.pinyin)) {
            //正确
            val dialog = StudySuccessDialog.newInstance()
            dialog.show(this)
            dialog.setOnViewClickListener(object : StudySuccessDialog.IViewClickListener {
                // Unlocking waits for the success dialog click: it saves isLock = 0, then posts
                // TAG_PINYIN_ANSWER_SUCCESS so the list screen clears the lock for the same id.
                override fun onViewClick(view: View) {
                    //解锁
                    currentBean?.isLock = 0
                    PinyinDatabase.updateLock(currentBean)
                    EventBus.getDefault().post(EventBusBean(EventTagConfig.TAG_PINYIN_ANSWER_SUCCESS, currentBean))
                    //下一题
                    // After the grade's last word the quiz stays on that word.
                    if (currentIndex >= studyList.size - 1) return
                    currentIndex++
                    currentBean = studyList[currentIndex]
                    showQuestion()
                }
            })

        } else {
            //错误
            StudyFailureDialog.newInstance().show(this)
        }
    }

    private fun finishOnBack(view: View) {
        finish()
    }

    /**
     * Called after currentBean changes; clearing tvAnswer removes the option chosen for the
     * previous word.
     */
    private fun showQuestion() {
        tvChar.text = currentBean?.word
        tvOptionA.text = currentBean?.optionA
        tvOptionB.text = currentBean?.optionB
        tvOptionC.text = currentBean?.optionC
        tvOptionD.text = currentBean?.optionD
        tvAnswer.text = ""
    }

    private fun bindOptionClicks(){
        tvOptionA.setOnClickListener(this)
        tvOptionB.setOnClickListener(this)
        tvOptionC.setOnClickListener(this)
        tvOptionD.setOnClickListener(this)
    }

    override fun onAdClosed() {
        super.onAdClosed()
        ivBack.post {  }
    }

    override fun init() {
        ivBack.setOnClickListener { finishOnBack(it) }
        val id = intent.getLongExtra("key_param_id", 0)
        val grade = intent.getStringExtra("key_param_grade")
        studyList = PinyinDatabase.getWordsByGrade(grade)
        // With no words the method returns before bindOptionClicks, so the options never react to
        // taps.
        if (studyList.isEmpty()) {
            showSuccessTip("未获取到数据~")
            return
        }
        // Linear search by id: for ids [5, 7, 9] and an intent id of 7, currentIndex becomes 1,
        // and a correct answer later advances to id 9. With no match, both fields keep their
        // defaults.
        for ((i, item) in studyList.withIndex()) {
            if (id == item.id) {
                currentBean = item
                currentIndex = i
                break
            }
        }
        showQuestion()
        bindOptionClicks()
    }

    override fun onClick(view: View?) {
        // when compares the clicked view against each bound option view; an option whose text is
        // null is ignored instead of being checked.
        when (view) {
            tvOptionA -> currentBean?.optionA?.let { checkAnswer(it) }
            tvOptionB -> currentBean?.optionB?.let { checkAnswer(it) }
            tvOptionC -> currentBean?.optionC?.let { checkAnswer(it) }
            tvOptionD -> currentBean?.optionD?.let { checkAnswer(it) }
        }
    }
}
