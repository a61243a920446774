/*
 * Backs a list view with PopModel rows, inflating pop_popwindow_item views that show an optional
 * icon above-or-beside a text. A null list counts as empty, and setPopModels swaps the list and
 * asks the view to redraw.
 */
package com.obratec.poplib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * popwindow item data adapter
 *
 */
class PopAdapter extends BaseAdapter {
  private List<PopModel> popModels;

  public PopAdapter(List<PopModel> popModels) {
    this.popModels = popModels;
  }

  @Override public int getCount() {
    return popModels == null ? 0 : popModels.size();
  }

  @Override public PopModel getItem(int position) {
    // A position at or past the list size returns null, which getView treats as a row left
    // unbound.
    if (popModels == null || position >= popModels.size()) {
      return null;
    }
    return popModels.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.pop_popwindow_item, parent, false);
      holder = new ViewHolder();

      holder.imageView = (ImageView) convertView.findViewById(R.id.pop_item_image);
      holder.textView = (TextView) convertView.findViewById(R.id.pop_item_text);
      // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    PopModel model = getItem(position);
    if (model != null) {

      // A drawable id of 0 means no icon; visibility is set in both branches because a recycled
      // row may still carry the previous row's state.
      if (model.getDrawableId() != 0) {
        holder.imageView.setVisibility(View.VISIBLE);
        holder.imageView.setImageResource(model.getDrawableId());
      }else{
        holder.imageView.setVisibility(View.GONE);
      }

      holder.textView.setText(model.getItemDesc());
    }

    return convertView;
  }

  public void setPopModels(List<PopModel> popModels) {
    this.popModels = popModels;
    // Without this call the view keeps its old count and rows.
    this.notifyDataSetChanged();
  }

  private class ViewHolder {
    ImageView imageView;
    TextView textView;
  }
}
