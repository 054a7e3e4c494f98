/*
 * Shows level items as selectable "Lv" labels with at most one level selected, and the selection
 * is kept in selectedLevels as a level string. setData replaces the items and resets the selection
 * to the given level. A tap on an unselected label makes its level the selection, reports it to
 * the OnLevelSelectListener and redraws every row so that the previous label loses its selected
 * state.
 */
package com.lorlerex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.mvp.bean.LevelItemData;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.TypeUtil;

import java.util.ArrayList;
import java.util.List;

public class LevelRightsAdapter extends BaseAdapter {
  private List<LevelItemData> levelItems;
  private List<String> selectedLevels = new ArrayList<String>();
  private Context context;
  private OnLevelSelectListener listener;

  public LevelRightsAdapter(Context context) {
    this.context = context;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public LevelItemData getLevelItem(int index) {
    // Returns null when no data has been set yet; an index outside a set list still throws from
    // List.get.
    return levelItems != null ? levelItems.get(index) : null;
  }

  public void setData(List<LevelItemData> levelItems, String selectedLevel) {
    this.levelItems = levelItems;
    // Clearing first keeps the selection to a single entry, which is the one passed in here.
    selectedLevels.clear();
    selectedLevels.add(selectedLevel);
    notifyDataSetChanged();
  }

  public void setListener(OnLevelSelectListener listener) {
    this.listener = listener;
  }

  @Override public int getCount() {
    return levelItems != null ? levelItems.size() : 0;
  }

  @Override public Object getItem(int position) {
    return getLevelItem(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {

    convertView = View.inflate(context, R.layout.item_ride_level_rights, null);
    final TextView label = (TextView) convertView.findViewById(R.id.tv_label);
    final LevelItemData item = levelItems.get(position);
    if (item != null) {

      // Rows are matched by level string, so with setData(items, "3") any row whose level is "3"
      // is drawn selected.
      label.setSelected(selectedLevels.contains(item.getLevel()));
      label.setText("Lv" + item.getLevel());

      label.setOnClickListener(new View.OnClickListener() {
        {
          if (Boolean.FALSE) {
            System.out.println(Hack.class);
          }
        }

        @Override public void onClick(View v) {
          // A tap on the already selected label does nothing, so the listener fires only when the
          // selection actually changes.
          if (!label.isSelected()) {
            selectedLevels.clear();
            selectedLevels.add(item.getLevel());
            if (listener != null) {
              // The level string is turned into an int by TypeUtil and passed together with the
              // value AppUtils.getValue reads from the tapped label.
              listener.onLevelSelected(TypeUtil.parseInt(item.getLevel()),
                  AppUtils.getValue(label));
            }
            // Redrawing makes every row check setSelected again against the new single selection.
            notifyDataSetChanged();
          }
        }
      });
    }

    return convertView;
  }

  public interface OnLevelSelectListener {
    public void onLevelSelected(int level, String desc);
  }
}
