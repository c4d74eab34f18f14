package com.melrivel.pinyin.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.melrivel.pinyin.R

/**
 * The privacy dialog shown at start until the user accepts it once; acceptance is remembered.
 */
object PrivacyDialog {

    private const val PREFS = "privacy"
    private const val KEY_ACCEPTED = "accepted"

    interface OnClickBottomListener {
        fun onPositiveClick()
        fun onNegtiveClick()
    }

    /**
     * Shows the dialog and returns true; returns false without showing it once accepted.
     */
    fun showPrivacy(activity: Activity, listener: OnClickBottomListener): Boolean {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_ACCEPTED, false)) {
            return false
        }
        val dialog = Dialog(activity, R.style.CenterDialog)
        dialog.setContentView(R.layout.dialog_privacy)
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.tv_privacy_agree)?.setOnClickListener {
            prefs.edit().putBoolean(KEY_ACCEPTED, true).apply()
            dialog.dismiss()
            listener.onPositiveClick()
        }
        dialog.findViewById<TextView>(R.id.tv_privacy_disagree)?.setOnClickListener {
            dialog.dismiss()
            listener.onNegtiveClick()
        }
        dialog.show()
        return true
    }
}
