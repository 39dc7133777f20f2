// React Native stand-in: a bridge array over a java.util.List.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Unlike React Native, where ReadableArray is an interface, this stub is a class that extends
 * ArrayList.
 */
public class ReadableArray extends ArrayList<Object> {
  ReadableArray(List<Object> values) { super(values); }
  public ReadableType getType(int index) {
    Object value = get(index);
    return value == null ? ReadableType.Null : value instanceof String ? ReadableType.String
        : value instanceof Map ? ReadableType.Map : value instanceof List ? ReadableType.Array
        : value instanceof Boolean ? ReadableType.Boolean : ReadableType.Number;
  }

  public String getString(int index) { return (String) get(index); }
  public ReadableMap getMap(int index) { return new ReadableMap((Map<String, Object>) get(index)); }
}
