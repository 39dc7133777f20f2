// React Native stand-in: a bridge map over a java.util.Map.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadableMap extends HashMap<String, Object> {
  ReadableMap(Map<String, Object> values) { super(values); }
  public boolean hasKey(String name) { return containsKey(name); }
  /**
   * A missing key fails here by unboxing null, whereas React Native throws NoSuchKeyException.
   */
  public boolean getBoolean(String name) { return (Boolean) get(name); }
  public String getString(String name) { return (String) get(name); }
  public ReadableMap getMap(String name) { return new ReadableMap((Map<String, Object>) get(name)); }
  public ReadableArray getArray(String name) { return new ReadableArray((List<Object>) get(name)); }
  public HashMap<String, Object> toHashMap() { return new HashMap<>(this); }
}
