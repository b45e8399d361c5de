/*
 * Supplies device and validation callbacks, choosing behaviour in some methods from the
 * constructor's integer. One method reports the device form factor from system features, one
 * checks a value by case, and others either delegate or always return true.
 */
package com.applovin.exoplayer2.e.f;

import android.content.Context;
import android.os.Build;

import java.util.List;

import oa.m_2;

import ua.l_2;

public final class i_2 implements com.applovin.exoplayer2.g.e.g_2.a_2,
  g8.f_2.a_2,
  m_2,
  l_2,
  ua.e_2 {

  // Selects which of the bundled behaviours this instance performs.
  public final int c;

  public i_2(int c) {
    this.c = c;
  }

  @Override
  public final String a(Context context) {
    int sdkInt = Build.VERSION.SDK_INT;
    // Checks run in order and the first match wins, so a television that also reports another
    // feature is still "tv". Automotive needs API 23 and embedded API 26, and an empty string
    // means none matched.
    return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
        : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
        : sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
        : sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")
        ? "embedded" : "";
  }

  @Override
  public final boolean b() {
    return true;
  }

  @Override
  public final boolean c(Object value) {
    // Cases 6, 22 and 24 expect strings, 15 a double and 18 a long; every other case expects a
    // non-negative long, and a mismatched type fails the cast.
    switch (c) {
      case 6:
      case 22:
      case 24:
        return ((String) value).length() >= 1;
      case 15: {
        double doubleValue = (Double) value;
        return doubleValue >= 0.0 && doubleValue <= 1.0;
      }
      case 18: {
        long longValue = (Long) value;
        return longValue >= 0L && longValue < 100L;
      }
      default:
        return (Long) value >= 0L;
    }
  }

  @Override
  public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
    // Passes all five arguments in order to d_2.f and returns its result.
    return d_2.f(first, second, third, fourth, fifth);
  }

  @Override
  public final boolean isValid(List list) {
    // Every list validation here requires at least one element.
    return list.size() >= 1;
  }
}
