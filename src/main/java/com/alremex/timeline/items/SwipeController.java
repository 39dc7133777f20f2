/*
 * Records which adapter positions have an open swipe row so that opening one row can close the
 * rest. Rows report through opened and closed. closeOthers looks each recorded position up in the
 * RecyclerView and closes only holders that are SwipeItems. A position with no bound holder fails
 * the instanceof test and stays recorded. closeAll passes NO_POSITION, which matches no row, so
 * every found row closes.
 */
package com.alremex.timeline.items;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SwipeController {
  private final RecyclerView recyclerView;
  private final Set<Integer> openedPositions = new HashSet<>();

  public SwipeController(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  public void opened(int position) {
    openedPositions.add(position);
  }

  public void closed(int position) {
    openedPositions.remove(position);
  }

  public boolean hasOpenedItems() {
    return !openedPositions.isEmpty();
  }

  public void closeAll() {
    closeOthers(RecyclerView.NO_POSITION);
  }

  public void closeOthers(int position) {
    // Closing a row calls back closed(), so walk a copy.
    for (int opened : new ArrayList<>(openedPositions)) {
      RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(opened);
      if (opened != position && holder instanceof SwipeItem) {
        ((SwipeItem) holder).close();
      }
    }
  }

  /**
   * No-op callbacks, so a subclass overrides only the events it uses.
   */
  public static class SwipeListener implements SwipeLayout.SwipeListener {
    @Override public void onStartOpen(SwipeLayout layout) {}
    @Override public void onOpen(SwipeLayout layout) {}
    @Override public void onClose(SwipeLayout layout) {}
  }
}
