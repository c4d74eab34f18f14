/*
 * Default method that builds a BaseUpFetchModule for the given adapter, inherited by implementing
 * adapters.
 */
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

interface UpFetchModule{
    fun addUpFetchModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseUpFetchModule{
        return BaseUpFetchModule(baseQuickAdapter)
    }
}
