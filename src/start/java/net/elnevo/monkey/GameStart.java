/*
 * Launches the whole game on a Device that is driven frame by frame, with a local VersionServer
 * answering its update check. At each step it prints the frame number, the current screen class
 * and GameState.state. It waits for the update dialog, taps the level button and then the first
 * level cell, and holds the right button for 260 frames. Like a demo, it asserts nothing.
 */
package net.elnevo.monkey;

import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.Game;

import net.elnevo.host.Device;
import net.elnevo.host.VersionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the game in its host, with the version stand-in answering its update check:
 * `mvn test -Dtest=GameStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
  private static void show(Device device, String what) {
    System.out.println(what + ": frame " + device.activity.getGraphics().getFrameId() + ", screen "
        + ((Game) device.activity.getApplicationListener()).getScreen().getClass().getSimpleName()
        + ", GameState.state " + GameState.state);
  }

  @Test
  public void start() throws Exception {
    try (VersionServer server = new VersionServer(0, 2, "有新版本", new byte[1])) {
      server.pointVersionChecksHere();
      Device device = Device.launch();
      device.frames(10);
      show(device, "started");
      // The sleep gives the update check time to get its reply before one more frame runs what it
      // posted.
      Thread.sleep(500);
      device.frames(1);
      ShadowAlertDialog update = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
      System.out.println("update check: dialog \"" + update.getTitle() + "\": " + update.getMessage());
      // The points 600,182 and 230,363 are the LEVEL_BUTTON point and cell(1) from GamePlayTest's
      // table, and 200,60 below is its RIGHT point.
      device.tap(600, 182);
      show(device, "level button tapped");
      device.tap(230, 363);
      device.frames(60);
      show(device, "level 1 chosen");
      device.touch(true, 200, 60);
      device.frames(260);
      show(device, "right button held to the finish");
    }
  }
}
