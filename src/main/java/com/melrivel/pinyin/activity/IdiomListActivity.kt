/*
 * Lists idioms in a three-column grid and opens one in IdiomActivity on tap. The list is read from
 * PinyinDatabase on a worker thread and handed to the adapter on the UI thread. A tap stores the
 * item in pendingIdiom: the first position goes straight to onAdClosed, while other positions go
 * through checkAdAndLoad. onAdClosed then launches the pending idiom and clears it. Taps made
 * without a network connection show a toast and store nothing.
 */
package com.melrivel.pinyin.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrivel.pinyin.App
import com.melrivel.pinyin.R
import com.melrivel.pinyin.ad.AdActivity
import com.melrivel.pinyin.entity.IdiomBean
import com.melrivel.pinyin.util.NetworkUtil
import com.melrivel.pinyin.util.PinyinDatabase
import com.melrivel.pinyin.util.oss.OssHelper
import kotlinx.android.synthetic.main.activity_idiom_list.*
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

class IdiomListActivity : AdActivity() {

    /**
     * Holds the tapped item between the click and onAdClosed; null means nothing is waiting, so an
     * ad closing with no prior tap opens nothing.
     */
    private var pendingIdiom: IdiomBean? = null

    companion object {
        fun start(context: Context?) {
            context?.startActivity<IdiomListActivity>()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_idiom_list

    override fun init() {
        ivBack.setOnClickListener { onBackClicked(it) }
        val adapter = object : BaseQuickAdapter<IdiomBean, BaseViewHolder>(R.layout.item_idiom) {
            override fun convert(holder: BaseViewHolder, item: IdiomBean) {
                holder.setText(R.id.tv_idiom, item.title)
                val imageUrl = OssHelper.getInstance().getUrl("image/成语图片/" + item.title + ".jpg")
                Glide.with(App.getInstance()).load(item.img).thumbnail(Glide.with(App.getInstance()).load(imageUrl)).into(holder.getView<ImageView>(R.id.ivIdiomImg))
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (NetworkUtil.isNetworkConnected(this)) {
                pendingIdiom = adapter.getItem(position)
                // The first cell skips checkAdAndLoad and goes straight to the launch path.
                if (position == 0) {
                    onAdClosed()
                } else {
                    checkAdAndLoad()
                }
            } else {
                Toast.makeText(this, "网络不可用，请先链接网络~", Toast.LENGTH_SHORT).show()
            }
        }

        rv_idiom.layoutManager = GridLayoutManager(this, 3)
        rv_idiom.adapter = adapter

        showUncancelableLoading()
        // The database read stays off the main thread, and the uncancelable dialog blocks the
        // screen until it returns.
        thread {
            val idioms = PinyinDatabase.getIdioms()
            runOnUiThread {
                dismissLoading()
                // The list is set 500 ms after the dialog closes, posted through ivBack's message
                // queue.
                ivBack.postDelayed({ adapter.setNewInstance(idioms) }, 500)
            }
        }
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    override fun onAdClosed() {
        super.onAdClosed()

        if (pendingIdiom == null) {
            return
        }

        // Posting defers the launch until the current main-thread work, including the base
        // onAdClosed, has finished.
        ivBack.post {
            openPendingIdiom()
        }
    }

    private fun openPendingIdiom() {
        IdiomActivity.start(this, pendingIdiom)
        // Cleared after starting, so a later onAdClosed does not open the same idiom again.
        pendingIdiom = null
    }
}
