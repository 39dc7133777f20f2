// AndroidSwipeLayout stand-in: a drag pulls the bottom view (first child) out beside the surface (last).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
  public enum ShowMode { PullOut }

  public interface SwipeListener {
    void onStartOpen(SwipeLayout layout);
    void onOpen(SwipeLayout layout);
    void onClose(SwipeLayout layout);
  }

  private final List<SwipeListener> listeners = new ArrayList<>();
  private final int touchSlop;
  private boolean swipeEnabled = true, clickToClose, open;
  private float downX;

  public SwipeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setSwipeEnabled(boolean swipeEnabled) { this.swipeEnabled = swipeEnabled; }
  public void setClickToClose(boolean clickToClose) { this.clickToClose = clickToClose; }
  /**
   * This stub ignores the show mode, while the library lays the bottom view out according to it.
   */
  public void setShowMode(ShowMode showMode) {}
  public void addSwipeListener(SwipeListener listener) { listeners.add(listener); }
  public void removeSwipeListener(SwipeListener listener) { listeners.remove(listener); }

  /**
   * smooth is ignored: the stub opens at once, while the library animates the open when smooth is
   * true.
   */
  public void open(boolean smooth) {
    if (open) return;
    for (SwipeListener listener : listeners) listener.onStartOpen(this);
    open = true;
    requestLayout();
    for (SwipeListener listener : listeners) listener.onOpen(this);
  }

  public void close(boolean smooth) {
    if (!open) return;
    open = false;
    requestLayout();
    for (SwipeListener listener : listeners) listener.onClose(this);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downX = event.getX();
      return clickToClose && open && downX < getChildAt(1).getRight();
    }
    return swipeEnabled && Math.abs(event.getX() - downX) > touchSlop;
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    float dx = event.getX() - downX;
    if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
    if (dx < -touchSlop && swipeEnabled) open(true);
    else if (dx > touchSlop || clickToClose) close(true);
    return true;
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    int offset = open ? getChildAt(0).getWidth() : 0;
    getChildAt(1).offsetLeftAndRight(-offset);
    getChildAt(0).offsetLeftAndRight(getWidth() - offset);
  }
}
