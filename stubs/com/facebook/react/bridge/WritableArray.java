// React Native stand-in: a bridge array to add to.
package com.facebook.react.bridge;

import java.util.List;

public class WritableArray extends ReadableArray {
  WritableArray() { super(List.of()); }
  public void pushMap(ReadableMap map) { add(map); }
}
