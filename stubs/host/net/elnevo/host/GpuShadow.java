// Stand-in for the device's GPU driver (no GPU under Robolectric): GLES20 answers the GL strings and
// reports every shader compiled and every program linked; drawing does nothing.
package net.elnevo.host;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class GpuShadow extends ShadowGLES20 {
  @Implementation
  protected static String glGetString(int name) {
    return name == GLES20.GL_VERSION ? "OpenGL ES 2.0 stand-in" : name == GLES20.GL_EXTENSIONS ? "" : "stand-in";
  }

  @Implementation
  protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
    params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
  }

  @Implementation
  protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
    params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
  }
}
