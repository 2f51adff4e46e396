// A small stand-in for the outside FlowLayout library (com.zhy.view.flowlayout),
// written from its callers.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * 标签适配器:每一项一个标签 View
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);
}
