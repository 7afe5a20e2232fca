// Stand-in for the device's EGL (no GPU under Robolectric): replaces android-all's EGLContext, whose
// EGL needs JNI. Its EGL reports one config, so libGDX's GLES 2.0 check passes; every other call is empty.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
  private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
      new Class<?>[] {EGL11.class}, (proxy, method, args) -> {
        if (method.getName().equals("eglChooseConfig")) {
          ((EGLConfig[]) args[2])[0] = new EGLConfig() {};
          ((int[]) args[4])[0] = 1;
        }
        return method.getReturnType() == boolean.class ? Boolean.TRUE
            : method.getReturnType() == int.class ? Integer.valueOf(0) : null;
      });

  public static EGL getEGL() {
    return EGL_INSTANCE;
  }

  public abstract GL getGL();
}
