package net.elnevo.monkey;

import com.badlogic.gdx.Game;

import net.elnevo.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game in its host: `mvn test -Dtest=GameStart`. */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
  private static void show(Device device, String what) {
    System.out.println(what + ": " + device.activity.getGraphics().getFrameId() + " frames, screen "
        + ((Game) device.activity.getApplicationListener()).getScreen().getClass().getSimpleName() + ", GameState.state " + GameState.state);
  }

  @Test
  public void start() throws Exception {
    Device device = Device.launch();
    device.frames(10);
    show(device, "started");
    device.tap(600, 182);
    device.frames(2);
    show(device, "level button tapped");
    device.tap(230, 363);
    device.frames(60);
    show(device, "level 1 chosen");
  }
}
