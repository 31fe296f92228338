// Stand-in for FlowLayout (com.zhy.view.flowlayout.TagAdapter): the tags a TagFlowLayout shows, the view of each, and
// which of them are selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    final Set<Integer> mSelected = new HashSet<>();
    TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return mTagDatas.size();
    }

    View createView(FlowLayout parent, int position) {
        return getView(parent, position, mTagDatas.get(position));
    }

    /** 数据变了, 重新生成标签 (已选的保留) */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }

    /**
     * Only the Set form exists in this stub; the library also offers an int... overload and
     * onSelected/unSelected hooks.
     */
    public void setSelectedList(Set<Integer> set) {
        mSelected.clear();
        mSelected.addAll(set);
        notifyDataChanged();
    }
}
