// Stand-in for baseAdapter's com.zhy.adapter.recyclerview.CommonAdapter (com.zhy:base-rvadapter, not served here): a
// single-layout list adapter whose subclasses fill each row in convert(holder, item, position).
package com.zhy.adapter.recyclerview;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }
}
