/*
 * Robolectric tests that drive TimelineAdapter through a real RecyclerView holding a task, a photo
 * and a nutrition item. Each listener call is logged into reports as the action plus the item
 * type, so every test checks the exact order of events. Touches are synthetic sequences on a row's
 * swipeLayout.
 */
package com.alremex.timeline;

import static android.view.MotionEvent.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.alremex.R;
import com.alremex.timeline.items.TimlineItemViewHolder;
import com.facebook.react.bridge.Arguments;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TimelineAdapterTest {
  private final List<String> reports = new ArrayList<>();
  private TimelineAdapter adapter;
  private RecyclerView list;

  /**
   * The same drawable is used for every image slot, so a non-null drawable proves the slot got an
   * image.
   */
  private static final Map<String, String> IMAGE = Map.of("uri", "android.resource://com.alremex/" + android.R.drawable.star_on);

  /**
   * disabled drops the divider and makes the complete option hidden and disabled. The subtitle
   * varargs may hold null entries.
   */
  private static Map<String, Object> item(String type, boolean disabled, Object... subtitle) {
    return Map.of("type", type, "title", type, "subtitle", Arrays.asList(subtitle), "showDivider", !disabled,
        "completeOptions", Map.of("visible", !disabled, "disabled", disabled),
        "icon", IMAGE, "targetIcon", IMAGE, "photo", IMAGE);
  }

  @Before public void setUp() {
    // Row 0 is an enabled task whose first subtitle is an image, row 1 a disabled photo and row 2
    // a disabled nutrition item.
    List<?> items = List.of(item("task", false, Map.of("text", "x", "imageProps", IMAGE), "x", null, "x"), item("photo", true, "x"), item("nutrition", true));
    adapter = new TimelineAdapter(Arguments.makeNativeMap(Map.of("items", items)).getArray("items"),
        (action, item) -> reports.add(action + " " + item.getString("type")));
    Activity activity = Robolectric.setupActivity(Activity.class);
    list = new RecyclerView(activity);
    list.setLayoutManager(new LinearLayoutManager(activity));
    list.setAdapter(adapter);
    activity.setContentView(list);
  }

  private View view(int position, int id) {
    // Idling lets queued layout finish first. Without it the holder can be missing and the lookup
    // throws NullPointerException.
    idleMainLooper();
    return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  private void drag(int position, float toX) {
    for (int action : new int[] {ACTION_DOWN, ACTION_MOVE, ACTION_UP}) {
      // DOWN is at x 100 and MOVE and UP are at toX. So toX 10 is a 90 px left drag, and toX 100
      // is no movement, which counts as a tap.
      view(position, R.id.swipeLayout).dispatchTouchEvent(obtain(0, 0, action, action == ACTION_DOWN ? 100 : toX, 5, 0));
    }
    idleMainLooper();
  }

  private boolean isOpen(int position) {
    // An open row's content is shifted left by the bottom view's width, so its left edge is below
    // 0.
    return view(position, R.id.content).getLeft() < 0;
  }

  private ImageView image(int position, int id) {
    return (ImageView) ((ViewGroup) view(position, id)).getChildAt(0);
  }

  @Test public void showsRowsUpToTheFirstNullSubtitleAndThePhotoInTheTargetIconsPlaceAndRebindsThem() {
    assertEquals("task", ((TextView) view(0, R.id.title)).getText().toString());
    ViewGroup info = (ViewGroup) view(0, R.id.info);
    assertEquals(2, info.getChildCount());
    for (int id : new int[] {R.id.iconContainer, R.id.targetIconContainer, R.id.imageContainer, R.id.photoContainer}) {
      assertNotNull(image(id == R.id.photoContainer ? 1 : 0, id).getDrawable());
    }
    assertEquals(new PorterDuffColorFilter(0xFFAAAEB3, PorterDuff.Mode.SRC_ATOP), image(0, R.id.targetIconContainer).getColorFilter());
    List<Integer> visibility = new ArrayList<>();
    for (int id : new int[] {R.id.targetIconContainer, R.id.photoContainer, R.id.divider, R.id.complete}) {
      visibility.addAll(List.of(view(0, id).getVisibility(), view(1, id).getVisibility()));
    }
    // The values come in pairs, row 0 then row 1. The task shows its target icon and hides the
    // photo. The photo row keeps the icon's space and shows its photo. The divider and complete
    // button follow each item's enabled state.
    assertEquals(List.of(VISIBLE, INVISIBLE, GONE, VISIBLE, VISIBLE, GONE, VISIBLE, GONE), visibility);
    assertEquals(0xFF97CA55, ((ColorDrawable) view(0, R.id.complete).getBackground()).getColor());
    assertEquals(0xFFDAE0E5, ((ColorDrawable) view(1, R.id.complete).getBackground()).getColor());
    // Rebinding the task's holder to the photo item must drop the extra subtitle view. The swipe
    // that follows reports photo, which proves the handlers were rebuilt.
    adapter.onBindViewHolder((TimlineItemViewHolder) list.findContainingViewHolder(info), 1);
    assertEquals(1, info.getChildCount());
    drag(0, 10);
    assertEquals(List.of("swipeLeft photo"), reports);
  }

  @Test public void tapReportsClickUnlessARowIsOpen() {
    drag(0, 10);
    drag(1, 100);
    drag(0, 10);
    drag(0, 100);
    drag(1, 100);
    // A tap while a row is open reports nothing, and the repeated swipeLeft task shows that row 0
    // had closed. Only the last tap, made with no row open, reports click.
    assertEquals(List.of("swipeLeft task", "swipeLeft task", "click photo"), reports);
  }

  @Test public void swipeOpensRowUnlessNutritionAndClosesTheOtherOpenRow() {
    drag(2, 10);
    assertFalse(isOpen(2));
    drag(0, 10);
    drag(1, 10);
    assertFalse(isOpen(0));
    assertTrue(isOpen(1));
    // The nutrition row does not swipe, so its drag is reported as a click. Opening row 1 closes
    // row 0.
    assertEquals(List.of("click nutrition", "swipeLeft task", "swipeLeft photo"), reports);
  }

  @Test public void deleteAndCompleteCloseRowAndReportUnlessDisabled() {
    for (int id : new int[] {R.id.delete, R.id.complete}) {
      drag(0, 10);
      view(0, id).performClick();
      assertFalse(isOpen(0));
    }
    // Row 1's complete button is hidden and disabled, so clicking it adds nothing.
    view(1, R.id.complete).performClick();
    assertEquals(List.of("swipeLeft task", "delete task", "swipeLeft task", "complete task"), reports);
  }
}
