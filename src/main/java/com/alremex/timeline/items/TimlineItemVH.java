/*
 * Fills one row of a timeline list from a React Native map: title, subtitle rows, icons, an
 * optional photo and swipe-out delete and complete buttons. The constructor builds the image views
 * once and gives the title font, and bind fills them for each item as rows are reused. Swipe
 * events go to a shared SwipeController, which is asked to close the other rows when this one
 * starts to open and is told when it opens or closes. bind must run before isSwipeable, open or
 * close, because it sets item and swipeLayout.
 */
package com.alremex.timeline.items;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.views.image.ReactImageView;
import com.alremex.R;
import com.alremex.timeline.ItemClickListener;
import com.alremex.widgets.ImageViewUtils;

/**
 * A row for one timeline item whose content swipes aside to show the delete and complete buttons.
 */
public class TimlineItemVH extends TimlineItemViewHolder implements SwipeItem {
  private final FrameLayout targetIconContainer;
  private final FrameLayout photoContainer;
  private final ReactImageView targetImage;
  private final ReactImageView iconImage;
  private final ReactImageView photoImage;
  private final Typeface font;
  private final TextView title;
  private final LinearLayout info;
  private final View divider;
  private ImageViewUtils imageViewUtils;
  private SwipeController.SwipeListener swipeListener;
  private ReadableMap item;
  private SwipeLayout swipeLayout;
  private SwipeController swipeController;

  public TimlineItemVH(View itemView, ImageViewUtils imageViewUtils, SwipeController swipeController) {
    super(itemView);
    this.imageViewUtils = imageViewUtils;
    font = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/BrandonText-Regular.otf");
    this.swipeController = swipeController;

    iconImage = imageViewUtils.imageView(itemView.findViewById(R.id.iconContainer));

    targetIconContainer = itemView.findViewById(R.id.targetIconContainer);
    photoContainer = itemView.findViewById(R.id.photoContainer);
    targetImage = imageViewUtils.imageView(targetIconContainer);
    photoImage = imageViewUtils.imageView(photoContainer);

    // The 2 dp corner radius is turned into pixels for the screen's density, while the 22 max
    // width and height are passed as raw pixel values.
    int radius = 2;
    photoImage.setBorderRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius, photoImage.getContext().getResources().getDisplayMetrics()));
    photoImage.setMaxWidth(22);
    photoImage.setMaxHeight(22);

    title = itemView.findViewById(R.id.title);
    title.setTypeface(font);
    info = itemView.findViewById(R.id.info);

    divider = itemView.findViewById(R.id.divider);
  }

  @Override
  public void bind(ReadableMap item, ItemClickListener.Factory itemClickFactory, boolean showDivider) {
    this.item = item;
    // The divider follows the item's own showDivider flag, not the showDivider argument.
    boolean shouldShowDivider = item.getBoolean("showDivider");
    swipeLayout = itemView.findViewById(R.id.swipeLayout);
    // Nutrition items cannot be swiped; isSwipeable applies the same test.
    swipeLayout.setSwipeEnabled(!item.getString("type").equals("nutrition"));
    swipeLayout.setClickToClose(true);
    swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
    // Recycled holders are bound again and again, so the old listener is removed first; otherwise
    // each bind would add one more listener and every swipe event would fire several times.
    if(swipeListener != null) {
      swipeLayout.removeSwipeListener(swipeListener);
    }
    swipeListener = new SwipeController.SwipeListener() {
      @Override public void onStartOpen(SwipeLayout layout) {
        swipeController.closeOthers(getAdapterPosition());
      }

      @Override public void onOpen(SwipeLayout layout) {
        onSwipeLeft(itemClickFactory);
        swipeController.opened(getAdapterPosition());
      }

      @Override public void onClose(SwipeLayout layout) {
        swipeController.closed(getAdapterPosition());
      }
    };
    swipeLayout.addSwipeListener(swipeListener);
    itemView.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // While any row is swiped open, a tap only closes the open rows and does not open the
        // item.
        if (swipeController.hasOpenedItems()) {
          swipeController.closeAll();
        } else {
          itemClickFactory.buildClickListener().onClick(v);
        }
      }
    });
    itemView.findViewById(R.id.delete) .setOnClickListener(v -> {
      // The row is closed before the delete action runs, so it does not stay swiped open.
      close();
      itemClickFactory.buildDeleteListener().onClick(v);
    });

    View completeView = itemView.findViewById(R.id.complete);
    // The item must contain a completeOptions map with visible and disabled flags. These values
    // are read once, so the click handler keeps the disabled state from the time of this bind.
    boolean isVisible = this.item.getMap("completeOptions").getBoolean("visible");
    boolean isDisabled = this.item.getMap("completeOptions").getBoolean("disabled");
    completeView.setOnClickListener(v -> {
      // A disabled complete button stays visible and greyed, but taps on it do nothing.
      if (!isDisabled) {
        close();
        itemClickFactory.buildCompleteListener().onClick(v);
      }
    });
    completeView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    completeView.setBackgroundResource(isDisabled ? R.color.completeButtonDisabled : R.color.completeButton);
    divider.setVisibility(shouldShowDivider ? View.VISIBLE : View.GONE);

    title.setText(item.getString("title"));
    setSubtitle(item);

    if (iconImage != null && item.hasKey("icon")) {
      imageViewUtils.updateProperties(iconImage, item.getMap("icon"));
    }

    // Only photo items show the photo; every other type shows the target icon instead.
    if (item.hasKey("type") && item.getString("type").equals("photo")) {
      setPhotoVisible(true);
      imageViewUtils.updateProperties(photoImage, item.getMap("photo"));
    } else {
      setPhotoVisible(false);
    }

    if (targetImage != null && item.hasKey("targetIcon")) {
      imageViewUtils.updateProperties(targetImage, item.getMap("targetIcon"));
      // grey tint
      imageViewUtils.applyTint(targetImage, 0xFFAAAEB3);
    }
  }

  private void onSwipeLeft(ItemClickListener.Factory itemClickFactory) {
    itemClickFactory.buildSwipeLeftListener().onClick(itemView);
  }

  /**
   * The target icon becomes INVISIBLE, so it keeps its space, while the photo becomes GONE and
   * takes no space.
   */
  private void setPhotoVisible(boolean display) {
    targetIconContainer.setVisibility(display ? View.INVISIBLE : View.VISIBLE);
    photoContainer.setVisibility(display ? View.VISIBLE : View.GONE);
  }

  /**
   * Rebuilds the subtitle lines from the item's subtitle array, one inflated row for each entry: a
   * string gives a text line, and a map gives text with a small image.
   */
  private void setSubtitle(ReadableMap item) {
    info.removeAllViews();
    ReadableArray subtitle = item.getArray("subtitle");
    for (int j = 0; j < subtitle.size(); j++) {
      View subtitleContainer = LayoutInflater.from(itemView.getContext()).inflate(R.layout.subtitle_text, null);
      TextView subtitleView = subtitleContainer.findViewById(R.id.text);
      subtitleView.setTypeface(font);

      ReadableType type = subtitle.getType(j);
      // A null entry ends the list, so its row is not added and later entries are skipped; for
      // example, ["a", null, "b"] shows only "a".
      if (type == ReadableType.Null) {
        break;
      }

      if (type == ReadableType.String) {
        subtitleView.setText(subtitle.getString(j));
      }

      if (type == ReadableType.Map) {
        ViewGroup imageContainer = subtitleContainer.findViewById(R.id.imageContainer);
        imageContainer.setVisibility(View.VISIBLE);
        ReactImageView imageView = imageViewUtils.imageView(imageContainer);
        ReadableMap readableMap = subtitle.getMap(j);
        // setSource takes an array of sources, so the single imageProps map is wrapped in an array
        // with one element.
        WritableArray writableArray = Arguments.createArray();
        writableArray.pushMap(Arguments.makeNativeMap(readableMap.getMap("imageProps").toHashMap()));
        imageView.setSource(writableArray);
        subtitleView.setText(readableMap.getString("text"));
      }

      info.addView(subtitleContainer);
    }
  }

  @Override public boolean isSwipeable() {
    return !item.getString("type").equals("nutrition");
  }

  @Override public void close() {
    swipeLayout.close(true);
  }

  @Override public void open() {
    swipeLayout.open(true);
  }
}
