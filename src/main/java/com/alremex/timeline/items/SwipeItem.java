/*
 * Lets SwipeController close a row without knowing its concrete holder type.
 */
package com.alremex.timeline.items;

public interface SwipeItem {
  boolean isSwipeable();

  void close();

  void open();
}
