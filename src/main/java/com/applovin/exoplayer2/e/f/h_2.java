/*
 * Groups small callbacks from several interfaces into one class, with the constructor's integer
 * deciding the behaviour of methods that switch on it. Validation accepts strings, longs or
 * doubles depending on that integer, and other methods delegate to factories, parse bundles or
 * read application metadata.
 */
package com.applovin.exoplayer2.e.f;

import a3.r_2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import c9.j0_2;

import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.p_2;

import java.util.List;
import java.util.Map;

public final class h_2 implements l_2,
  com.applovin.exoplayer2.g_2.a_2,
  r_2.a_2,
  g8.f_2.a_2,
  j0_2.a_2,
  ua.l_2,
  ua.e_2 {

  // Selects which of the bundled behaviours this instance performs.
  public final int c;

  public h_2(int c) {
    this.c = c;
  }

  @Override
  public final com.applovin.exoplayer2.e.h_2[] createExtractors(Uri uri, Map map) {
    // Passes this instance to the factory as well as the URI and headers.
    return b0_2.a(this, uri, map);
  }

  @Override
  public final Object apply(Object cause) {
    // Always throws, wrapping the given cause; the method never returns normally.
    throw new b3.a_2("Timed out while trying to acquire the lock.", (Throwable) cause);
  }

  @Override
  public final void b(boolean value) {
  }

  @Override
  public final boolean c(Object value) {
    // The value's runtime type must match the case: strings for 6, 8 and 24 to 27, longs for 10,
    // 11, 16, 21 and 22, doubles for the rest, or the cast fails.
    switch (c) {
      case 6:
        return !((String) value).isEmpty();
      case 8:
      case 24:
      case 25:
      case 26:
      case 27:
        return ((String) value).length() >= 1;
      case 10:
      case 11:
      case 16:
      case 22:
        return (Long) value >= 0L;
      case 21: {
        long longValue = (Long) value;
        // Accepts 0 to 99 inclusive.
        return longValue >= 0L && longValue < 100L;
      }
      default: {
        double doubleValue = (Double) value;
        // Accepts a fraction from 0 to 1 inclusive.
        return doubleValue >= 0.0 && doubleValue <= 1.0;
      }
    }
  }

  @Override
  public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
    return d_2.e();
  }

  @Override
  public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
    switch (c) {
      case 1:
        return com.applovin.exoplayer2.m.b_2.b(bundle);
      default:
        return p_2.b(bundle);
    }
  }

  @Override
  public final boolean isValid(List list) {
    // Every list validation here requires at least one element.
    return list.size() >= 1;
  }

  @Override
  public final String a(Context context) {
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    // The minimum SDK field exists only from API 24, so older devices or missing application info
    // yield an empty string.
    return applicationInfo != null && Build.VERSION.SDK_INT >= 24
        ? String.valueOf(applicationInfo.minSdkVersion)
        : "";
  }
}
