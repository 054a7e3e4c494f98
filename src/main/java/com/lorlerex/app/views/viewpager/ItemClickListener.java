/*
 * Callback that receives the position of a clicked item.
 */
package com.lorlerex.app.views.viewpager;

public interface ItemClickListener {
    void onItemClick(int position);
}
