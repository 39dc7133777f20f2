// React Native stand-in: shows its first source's uri.
package com.facebook.react.views.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.react.bridge.ReadableArray;

public class ReactImageView extends ImageView {
  private float borderRadius;

  public ReactImageView(Context context) { super(context); }
  public void setSource(ReadableArray sources) { setImageURI(Uri.parse(sources.getMap(0).getString("uri"))); }
  /**
   * The radius is only stored, whereas React Native's view rounds its corners by it.
   */
  public void setBorderRadius(float borderRadius) { this.borderRadius = borderRadius; }
}
