// React Native stand-in: makes bridge maps and arrays from java.util collections.
package com.facebook.react.bridge;

import java.util.Map;

public class Arguments {
  public static WritableArray createArray() { return new WritableArray(); }
  public static ReadableMap makeNativeMap(Map<String, Object> map) { return new ReadableMap(map); }
}
