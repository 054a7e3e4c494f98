// Stand-in for baseAdapter's com.d.a.a.a_2 (com.zhy.adapter.recyclerview.CommonAdapter): a single-layout list adapter
// whose subclasses fill each row in a(holder, item, position).
package com.d.a.a;

import android.content.Context;

import java.util.List;

public abstract class a_2<T> extends b_2<T> {

    public a_2(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }
}
