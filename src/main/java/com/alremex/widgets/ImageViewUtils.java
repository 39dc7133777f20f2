/*
 * Puts React Native image views into plain layouts. imageView appends a new view to the container,
 * updateProperties shows a props map as the view's image, and applyTint sets a color filter on it.
 */
package com.alremex.widgets;

import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.views.image.ReactImageView;

public class ImageViewUtils {
  public ReactImageView imageView(ViewGroup container) {
    ReactImageView imageView = new ReactImageView(container.getContext());
    container.addView(imageView);
    return imageView;
  }

  public void updateProperties(ReactImageView imageView, ReadableMap props) {
    WritableArray source = Arguments.createArray();
    // The whole props map becomes the single source entry, so uri and any other keys go along
    // together.
    source.pushMap(Arguments.makeNativeMap(props.toHashMap()));
    imageView.setSource(source);
  }

  public void applyTint(ReactImageView imageView, int color) {
    imageView.setColorFilter(color);
  }
}
