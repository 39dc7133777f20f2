/*
 * Feeds a RecyclerView from a React Native array of item maps. Every row is a TimlineItemVH
 * inflated from timeline_item, and all rows share one ImageViewUtils and the adapter's
 * SwipeController. A bind reads the map at the row's position and hands the holder that map, a
 * Factory for its handlers and its showDivider flag. swipeController is null until
 * onAttachedToRecyclerView runs, so any holder created before that gets null.
 */
package com.alremex.timeline;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.alremex.R;
import com.alremex.timeline.items.SwipeController;
import com.alremex.timeline.items.TimlineItemVH;
import com.alremex.timeline.items.TimlineItemViewHolder;
import com.alremex.widgets.ImageViewUtils;

public class TimelineAdapter extends RecyclerView.Adapter<TimlineItemViewHolder> {
  private final ReadableArray items;
  private final ItemClickListener itemClickListener;
  private final ImageViewUtils imageViewUtils = new ImageViewUtils();
  private SwipeController swipeController;

  public TimelineAdapter(ReadableArray items, ItemClickListener itemClickListener) {
    this.items = items;
    this.itemClickListener = itemClickListener;
  }

  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    // A new controller is made on each attach, so only holders created after a later attach see
    // the new one.
    swipeController = new SwipeController(recyclerView);
  }

  @Override public TimlineItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new TimlineItemVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.timeline_item, parent, false),
        imageViewUtils, swipeController);
  }

  @Override public void onBindViewHolder(TimlineItemViewHolder holder, int position) {
    ReadableMap item = items.getMap(position);
    // getBoolean needs showDivider on every item. A new Factory per bind stops a recycled holder
    // from reporting the item it showed before.
    holder.bind(item, new ItemClickListener.Factory(itemClickListener, item), item.getBoolean("showDivider"));
  }

  @Override public int getItemCount() {
    return items.size();
  }
}
