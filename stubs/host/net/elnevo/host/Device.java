// Stand-in for the device that runs the game (no GPU and no screen under Robolectric): it launches
// MainActivity, gives its libGDX backend an 800x480 GL surface, draws frames a set time apart, touches
// the game's view as a finger would, and leaves and returns to the app.
package net.elnevo.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import net.elnevo.monkey.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public final class Device {
  public static final long FRAME_MS = 25;
  private static final Field LAST_FRAME_TIME = lastFrameTime();
  public final ActivityController<MainActivity> controller;
  public final MainActivity activity;
  private final AndroidGraphics graphics;
  private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
      (proxy, method, args) -> method.getName().equals("glGetString") ? GpuShadow.glGetString((Integer) args[0])
          : method.getReturnType() == boolean.class ? Boolean.FALSE
          : method.getReturnType() == int.class ? Integer.valueOf(0) : null);

  private Device() {
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    graphics = (AndroidGraphics) activity.getGraphics();
    graphics.onSurfaceCreated(gl, null);
    graphics.onSurfaceChanged(gl, 800, 480);
  }

  /** Launches the game as a tap on its icon does, with its surface ready. */
  public static Device launch() {
    return new Device();
  }

  private static Field lastFrameTime() {
    try {
      Field field = AndroidGraphics.class.getDeclaredField("lastFrameTime");
      field.setAccessible(true);
      return field;
    } catch (NoSuchFieldException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Lets ms pass on the main thread, then draws one frame ms after the last one. */
  public void frame(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    try {
      LAST_FRAME_TIME.setLong(graphics, System.nanoTime() - ms * 1000000);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    graphics.onDrawFrame(gl);
  }

  public void frames(int count) {
    for (int i = 0; i < count; i++) {
      frame(FRAME_MS);
    }
  }

  /** A finger goes down (true) or up at x, y of the game's 800x480 space (y up). */
  public void touch(boolean down, float x, float y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, x, 480 - y, 0);
    graphics.getView().dispatchTouchEvent(event);
    event.recycle();
  }

  /** A tap: down for one frame, up for the next. */
  public void tap(float x, float y) {
    touch(true, x, y);
    frame(FRAME_MS);
    touch(false, x, y);
    frame(FRAME_MS);
  }

  /** The user leaves the app and comes back (the view's GL thread runs libGDX's pause). */
  public void leaveAndReturn() {
    controller.pause();
    controller.resume();
    frame(FRAME_MS);
  }
}
