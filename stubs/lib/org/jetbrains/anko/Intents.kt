// Stand-in for Anko Commons (org.jetbrains.anko:anko-commons, not served by any registry):
// Context.startActivity<T>(vararg extras), which Anko inlines into AnkoInternals.internalStartActivity.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)
