/*
 * Plays the game end to end on a Device. Each test launches it, taps or holds the named screen
 * points, advances frames, and then checks the screen, GameState's statics, saved settings and
 * toasts. play() goes from a fresh launch into a chosen level, hold() presses a point for a number
 * of frames, and confirmPurchase() runs the billing path with or without approval. Because
 * GameState and PurchaseManager keep static state, clearStatics resets the purchase flag and
 * toasts before each test.
 */
package net.elnevo.monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

import mm.purchasesdk.core.c.a;
import net.elnevo.Await;
import net.elnevo.andorid.payment.PurchaseManager;
import net.elnevo.host.Device;
import net.elnevo.host.VersionServer;
import net.elnevo.monkey.screen.GameScreen;
import net.elnevo.monkey.screen.LevelSelectScreen;
import net.elnevo.monkey.screen.LoadingScreen;
import net.elnevo.monkey.screen.ScreenSwitcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game played from its start by tapping where LevelRenderer draws its controls. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
  /**
   * These points are passed straight to Device.tap; the movement buttons sit at y 60, PAUSE at
   * 436, and cell() subtracts from 480, so y grows upward here. Several dialog buttons share y 170
   * but belong to different panels.
   */
  static final float[] LEVEL_BUTTON = {600, 182}, HELP = {600, 92}, SOUND = {51, 441}, LEFT = {80, 60},
      RIGHT = {200, 60}, JUMP = {670, 60}, PAUSE = {750, 436}, PANEL_MENU = {340, 170}, PANEL_RESUME = {460, 170},
      CANCEL = {315, 170}, CONFIRM = {495, 170}, DIALOG_MENU = {335, 170}, DIALOG_NEXT = {475, 170};
  Device device;

  @Before
  public void clearStatics() {
    PurchaseManager.purchased = false;
    ShadowToast.reset();
  }

  /**
   * Cells sit in three columns 170 apart starting at x 230. Each row is 114 high with a 9 gap,
   * below a top offset of 60; y flips that top-down layout against 480 and adds 57, half a row, to
   * reach the centre. Level 1 gives 230,363, and level 5 (column 1, row 1) gives 400, 480 - 297 +
   * 57 = 240.
   */
  static float[] cell(int level) {
    int column = (level - 1) % 3, row = (level - 1) / 3;
    return new float[] {230 + column * 170, 480 - (60 + row * 9 + (row + 1) * 114) + 57};
  }

  void tap(float[] at) {
    device.tap(at[0], at[1]);
  }

  /**
   * After release, one more frame runs so that the release is handled before the caller checks
   * anything.
   */
  void hold(float[] at, int frames) {
    device.touch(true, at[0], at[1]);
    device.frames(frames);
    device.touch(false, at[0], at[1]);
    device.frames(1);
  }

  /**
   * The listener is a libGDX Game, and the tests compare its current screen by class.
   */
  Screen screen() {
    return ((Game) device.activity.getApplicationListener()).getScreen();
  }

  /**
   * Reads the settingsKey preferences that the game writes, so tests can seed or check level locks
   * and stars.
   */
  static SharedPreferences settings() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("settingsKey", Context.MODE_PRIVATE);
  }

  /**
   * Launches fresh, opens level select and taps the level's cell; a locked cell opens the unlock
   * dialog instead, so any level other than 1 must be unlocked first.
   */
  Level play(int level) {
    device = Device.launch();
    device.frames(2);
    tap(LEVEL_BUTTON);
    tap(cell(level));
    device.frames(60); // the player drops onto the ground
    return GameState.currentLevel;
  }

  float x() {
    return GameState.currentLevel.playerBody.getPosition().x;
  }

  /** Orders by tapping confirm and waits for the billing answer. */
  void confirmPurchase(boolean paid) throws InterruptedException {
    // Approval has to be queued before the tap, because pressing CONFIRM starts the order.
    if (paid) {
      a.approveNextOrder();
    }
    tap(CONFIRM);
    Await.until(() -> ShadowToast.getLatestToast() != null);
    assertEquals(paid ? "充值成功！" : "充值失败：未付款", ShadowToast.getTextOfLatestToast());
    // Cleared so that the next call waits for a new toast.
    ShadowToast.reset();
  }

  @Test
  public void startLoadsEverythingShowsTheTitleAndChecksForAnUpdate() throws Exception {
    try (VersionServer server = new VersionServer(0, 2, "有新版本", new byte[1])) {
      server.pointVersionChecksHere();
      device = Device.launch();
      device.frames(2);
      assertTrue(screen() instanceof LoadingScreen);
      assertEquals(10, GameState.state);
      assertNotNull(Assets.coinAnimation);
      assertNotNull(SoundManager.gameOverSound);
      assertTrue(SoundManager.bgMusic.isPlaying());
      // The update reply comes from the server's thread, so the dialog is awaited rather than
      // expected after two frames.
      Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
      assertEquals("有新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
  }

  @Test
  public void titleButtonsOpenHelpToggleSoundAndOpenLevelSelect() {
    device = Device.launch();
    device.frames(2);
    tap(HELP);
    assertTrue(screen() instanceof ScreenSwitcher);
    tap(HELP);
    assertTrue(screen() instanceof LoadingScreen);
    tap(SOUND);
    assertFalse(GameState.soundOn);
    assertFalse(SoundManager.bgMusic.isPlaying());
    tap(SOUND); // within 600 ms: ignored
    assertFalse(GameState.soundOn);
    tap(LEVEL_BUTTON);
    assertTrue(screen() instanceof LevelSelectScreen);
  }

  @Test
  public void openCellsComeFromSettingsAndStartTheirLevel() {
    // Seeding the lock as "0" before launch is what lets cell 3 start its level.
    settings().edit().putString("levelIsLock3", "0").commit();
    Level level = play(3);
    assertTrue(screen() instanceof GameScreen);
    assertEquals(3, GameState.level);
    assertEquals(20, GameState.state);
    assertNotNull(level.map);
  }

  @Test
  public void lockedCellOpensTheUnlockDialogAndAPaidOrderUnlocksOnResume() throws Exception {
    device = Device.launch();
    device.frames(2);
    tap(LEVEL_BUTTON);
    tap(cell(2));
    assertEquals(70, GameState.state);
    tap(CANCEL);
    assertEquals(10, GameState.state);
    tap(cell(2));
    confirmPurchase(false);
    // The unlock only shows after a resume, so the test leaves and returns. After the unpaid order
    // the lock reads "1", and a missing key also reads as locked.
    device.leaveAndReturn();
    assertEquals("1", settings().getString("levelIsLock2", "1"));
    confirmPurchase(true);
    device.leaveAndReturn();
    assertEquals("0", settings().getString("levelIsLock2", "1"));
    assertEquals(10, GameState.state);
    tap(cell(2));
    assertTrue(screen() instanceof GameScreen);
  }

  @Test
  public void buttonsMoveAndJumpTwiceAndTheTimerRuns() {
    Level level = play(1);
    // After 60 frames, lastRenderTime must be about 60 frame lengths, give or take 3.
    assertEquals(60 * Device.FRAME_MS, level.lastRenderTime, 3 * Device.FRAME_MS);
    hold(RIGHT, 10);
    // Starting from x 5.5, each held frame moves the player 0.045: 10 frames right give 5.95, and
    // 5 frames left from there give 5.725.
    assertEquals(5.5 + 10 * 0.045, x(), 0.05);
    hold(LEFT, 5);
    assertEquals(5.5 + 5 * 0.045, x(), 0.05);
    tap(JUMP);
    float rising = level.playerBody.getLinearVelocity().y;
    assertTrue(rising > 1);
    device.frames(4);
    // A second jump four frames after the first must raise the upward speed above that of the
    // first jump.
    tap(JUMP);
    assertTrue(level.playerBody.getLinearVelocity().y > rising);
  }

  @Test
  public void coinsScoreAndAWalkingBugCostsALife() {
    Level level = play(1);
    device.frames(100); // the bug walks into the player
    assertEquals(2, GameState.lives);
    // Even the bug that cost a life ends up marked as stomped.
    assertTrue(level.bugs.get(0).stomped);
    hold(RIGHT, 40);
    // Holding right for 40 frames reaches a coin, which gives a score of 1.
    assertEquals(1, GameState.score);
  }

  @Test
  public void landingOnABugRemovesItWithoutALife() {
    Level level = play(1);
    device.frames(70); // the bug comes near
    // Jumping as the bug comes near lands on it, so bounces becomes 1 and no life is lost.
    tap(JUMP);
    device.frames(45);
    assertEquals(1, GameState.bounces);
    assertEquals(3, GameState.lives);
    assertTrue(level.bugs.get(0).stomped);
  }

  @Test
  public void pauseButtonAndBackPauseAndThePanelResumesOrLeaves() {
    play(1);
    tap(PAUSE);
    assertEquals(30, GameState.state);
    tap(PANEL_RESUME);
    assertEquals(20, GameState.state);
    // Back toggles between 30 and 20 in the same way that PAUSE and PANEL_RESUME do.
    device.activity.onBackPressed();
    assertEquals(30, GameState.state);
    device.activity.onBackPressed();
    assertEquals(20, GameState.state);
    tap(PAUSE);
    tap(PANEL_MENU);
    assertTrue(screen() instanceof LevelSelectScreen);
  }

  @Test
  public void pastTheFinishTheWinDialogSavesStarsAndUnlocksTheNextLevel() {
    play(1);
    // At 0.045 per frame, 220 held frames cover about 9.9 units, from 5.5 to about 15.4, which
    // carries the player past the finish.
    hold(RIGHT, 220);
    assertEquals(40, GameState.state);
    assertEquals(3, GameState.currentLevel.starCount);
    assertEquals("3", settings().getString("levelStar1", null));
    assertEquals("0", settings().getString("levelIsLock2", null));
    tap(DIALOG_NEXT);
    assertEquals(2, GameState.level);
    assertEquals(20, GameState.state);
    // Level 2 is played the same way, and the menu button in its win dialog leads back to level
    // select.
    device.frames(60);
    hold(RIGHT, 220);
    tap(DIALOG_MENU);
    assertTrue(screen() instanceof LevelSelectScreen);
  }

  @Test
  public void timeUpOrAFallOpensReviveThenLoseOrAPaidRevive() throws Exception {
    play(1);
    // A single 121000 ms frame runs the level timer out, and 40 more frames let the revive dialog
    // open as state 60.
    device.frame(121000);
    device.frames(40);
    assertEquals(60, GameState.state);
    // CANCEL on revive gives state 50, whose DIALOG_NEXT button starts the level again.
    tap(CANCEL);
    assertEquals(50, GameState.state);
    tap(DIALOG_NEXT); // retry
    assertEquals(20, GameState.state);
    device.frames(60);
    // Holding left for 50 frames makes the player fall, which opens revive again.
    hold(LEFT, 50);
    device.frames(40);
    assertEquals(60, GameState.state);
    confirmPurchase(false);
    // An unpaid order leaves the revive dialog up.
    assertEquals(60, GameState.state);
    confirmPurchase(true);
    // The paid revive takes effect on resume and puts the player back at height 6.
    device.leaveAndReturn();
    assertEquals(20, GameState.state);
    assertEquals(6, GameState.currentLevel.playerBody.getPosition().y, 0.1);
  }

  @Test
  public void backLeavesEachScreenAndTwiceOnTheTitleExits() {
    device = Device.launch();
    device.frames(2);
    tap(LEVEL_BUTTON);
    // Back from level select needs a frame before the title screen shows, while back from help
    // takes effect at once.
    device.activity.onBackPressed();
    device.frames(1);
    assertTrue(screen() instanceof LoadingScreen);
    tap(HELP);
    device.activity.onBackPressed();
    assertTrue(screen() instanceof LoadingScreen);
    // The first back on the title only shows a toast, and the second one finishes the activity.
    device.activity.onBackPressed();
    assertEquals("再按一次返回键退出游戏", ShadowToast.getTextOfLatestToast());
    assertFalse(device.activity.isFinishing());
    device.activity.onBackPressed();
    assertTrue(device.activity.isFinishing());
  }

  @Test
  public void dialogTextsComeFromLangXml() {
    // Launching loads the language texts that Localization serves.
    device = Device.launch();
    Localization texts = Localization.getInstance();
    assertEquals("游戏暂停", texts.translate("pause"));
    assertEquals("恭喜过关！", texts.translate("youwin"));
    assertEquals("闯关失败", texts.translate("lose"));
    // For these two texts, only a minimum length is checked.
    assertTrue(texts.translate("unlockLevel").length() >= 10);
    assertTrue(texts.translate("revive").length() >= 5);
  }
}
