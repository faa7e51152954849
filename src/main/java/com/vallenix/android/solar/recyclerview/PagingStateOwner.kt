package com.vallenix.android.solar.recyclerview

interface PagingStateOwner {
    fun getStateHolder(): PagingStateHolder
}
