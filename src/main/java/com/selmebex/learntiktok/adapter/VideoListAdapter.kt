/*
 * Feeds one RecyclerView with question items and video items, choosing a provider for each item by
 * its viewType. All the providers share the same LearnQuestionViewModel. refreshData replaces the
 * whole list, addMoreData appends a page, and LoadMoreModule adds load-more support.
 */
package com.selmebex.learntiktok.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.selmebex.learntiktok.adapter.provider.ItemProviderChoiceOneVideo
import com.selmebex.learntiktok.adapter.provider.ItemProviderJudge
import com.selmebex.learntiktok.adapter.provider.ItemProviderOption
import com.selmebex.learntiktok.adapter.provider.ItemProviderResult
import com.selmebex.learntiktok.adapter.provider.ItemProviderStem
import com.selmebex.learntiktok.adapter.provider.ItemProviderUploadImage
import com.selmebex.learntiktok.video.videolist.IVideoSourceModel
import com.selmebex.learntiktok.viewmodel.LearnQuestionViewModel

/**
 *  练习题列表Adapter,视频列表Adapter
 */
class VideoListAdapter(val viewModel: LearnQuestionViewModel) :
    BaseProviderMultiAdapter<IVideoSourceModel>(), LoadMoreModule {

    /**
     * Each provider is registered under its itemViewType; an item whose viewType matches no
     * registered provider has nothing to render it.
     */
    init {
        addItemProvider(ItemProviderStem(viewModel)) // 题干
        addItemProvider(ItemProviderOption(viewModel)) // 单三多选
        addItemProvider(ItemProviderResult(viewModel)) // 题目结果
        addItemProvider(ItemProviderUploadImage(viewModel)) // 问答图片和填空图片
        addItemProvider(ItemProviderJudge(viewModel)) // 判断
        addItemProvider(ItemProviderChoiceOneVideo(viewModel)) // 视频学习列表
    }

    override fun getItemType(data: List<IVideoSourceModel>, position: Int): Int {
        // The type comes from the item itself, so each model decides which provider draws it.
        return data[position].viewType
    }

    fun refreshData(list: List<IVideoSourceModel>) {
        setList(list)
    }

    fun addMoreData(list: List<IVideoSourceModel>) {
        addData(list)
    }

    fun getDataList(): List<IVideoSourceModel> {
        // Returns the list the adapter holds, not a snapshot.
        return data
    }


}
