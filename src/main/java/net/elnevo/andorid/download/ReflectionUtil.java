/*
 * Sets a field on an object by reflection, even a private or inherited one, looking it up by name.
 */
package net.elnevo.andorid.download;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

final class ReflectionUtil {

  /**
   * Walks from the given class up to, but not including, Object and returns the first declared
   * field with the name, so a subclass field hides a same-named one above it; returns null if none
   * matches.
   */
  private static Field findField(Class<?> clazz, String name) {

    Class<?> source = clazz;
    while (source != Object.class) {
      try {
        return source.getDeclaredField(name);
      } catch (NoSuchFieldException e) {
        source = source.getSuperclass();
      }
    }
    return null;
  }

  public static void setField(Object target, String name, Object value) {
    Class<?> clazz = target.getClass();
    Field field = findField(clazz, name);
    if (field == null) {
      throw new IllegalArgumentException("Could not find field [" + name
          + "] on target [" + target + "]");
    }

    if (!Modifier.isPublic(field.getModifiers())
        || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
      field.setAccessible(true);
    }
    try {
      field.set(target, value);
    } catch (IllegalAccessException e) {
      Log.e("zbkc", "", e);
    }
  }
}
