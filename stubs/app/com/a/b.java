// Stand-in for the billing SDK (not served by any registry): plain code that lets the project run.
package com.a;

import android.content.Context;
import android.util.Log;

/** The SDK's start-up report: records which app started billing. */
public final class b {
  public static void c(Context context, String appId, String appKey) {
    Log.d("billing", "start " + appId + " in " + (context == null ? null : context.getPackageName()));
  }
}
