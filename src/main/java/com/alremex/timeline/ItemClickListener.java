/*
 * Turns a row's taps into one call on the list owner's listener. Factory is built per bound item
 * and holds that listener and that item map. Each build method returns a fresh
 * View.OnClickListener that always reports the same item with its fixed action name. A holder
 * rebound to another item therefore needs a new Factory, or its handlers keep reporting the old
 * map.
 */
package com.alremex.timeline;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;

/**
 * The list owner's listener of the rows' "click", "delete", "complete" and "swipeLeft".
 */
public interface ItemClickListener {
  void onItemAction(String action, ReadableMap item);

  class Factory {
    private final ItemClickListener itemClickListener;
    private final ReadableMap item;

    public Factory(ItemClickListener itemClickListener, ReadableMap item) {
      this.itemClickListener = itemClickListener;
      this.item = item;
    }

    private View.OnClickListener build(String action) {
      return v -> itemClickListener.onItemAction(action, item);
    }

    public View.OnClickListener buildClickListener() {
      return build("click");
    }

    public View.OnClickListener buildDeleteListener() {
      return build("delete");
    }

    public View.OnClickListener buildCompleteListener() {
      return build("complete");
    }

    public View.OnClickListener buildSwipeLeftListener() {
      return build("swipeLeft");
    }
  }
}
