// Stand-in for the device's EGL context (no GPU under Robolectric): EGL10's constants build one, and
// android-all's original needs JNI.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
  long mEGLContext;

  public EGLContextImpl(long ctx) {
    mEGLContext = ctx;
  }

  @Override
  public GL getGL() {
    return null;
  }
}
