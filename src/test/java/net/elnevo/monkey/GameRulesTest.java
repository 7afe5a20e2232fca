/*
 * Checks the game's rules by calling Level and GameState directly after a one-frame launch, rather
 * than by tapping. It covers star rating and unlocking at the finish, the cooldown between hits,
 * respawning, level progress stored through GameState.prefs, and missing texts. Levels are built
 * by hand, and each case writes the GameState statics it needs.
 */
package net.elnevo.monkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.HashMap;
import java.util.Map;

import net.elnevo.host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the game's play rests on. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
  Device device;

  @Before
  public void launch() {
    // The game is launched and runs one frame before every test, so its assets and state are in
    // place.
    device = Device.launch();
    device.frames(1);
  }

  /** Builds the level, sets the run's results, puts the player past the finish and draws a frame. */
  int finish(int levelNumber, int coins, int coinCount, int bugsStomped, int lives) {
    GameState.level = levelNumber;
    Level level = new Level();
    GameState.score = coins;
    GameState.coinCount = coinCount;
    GameState.bounces = bugsStomped; // of the map's one bug
    GameState.lives = lives;
    level.playerBody.setTransform(15, 1, 0);
    SpriteBatch batch = new SpriteBatch();
    batch.begin();
    level.render(batch, 0, level.camera);
    // After the first render has rated the run, state is forced back to 20, so the assert below
    // fails if the second render rates it again.
    GameState.state = 20;
    level.render(batch, 0, level.camera); // rated once only
    batch.end();
    assertEquals(20, GameState.state);
    return level.starCount;
  }

  @Test
  public void starsComeFromCoinsBugsAndLivesAndTheNextLevelUnlocks() {
    // Full coins, the bug stomped and 3 lives give 3 stars, and with 2 lives it is 2. A missed bug
    // or coin gives 1 even with 3 lives, and 0 of 0 coins also gives 1.
    assertEquals(3, finish(1, 2, 2, 1, 3));
    assertEquals(2, finish(1, 2, 2, 1, 2));
    assertEquals(1, finish(1, 2, 2, 0, 3)); // no bug stomped
    assertEquals(1, finish(1, 1, 2, 1, 3));
    assertEquals(1, finish(1, 0, 0, 1, 3)); // no coins: 0/0
    // Finishing level 1 unlocks level 2 both in memory and in prefs, while level 3 stays locked.
    assertEquals("0", GameState.levelLocks.get("levelIsLock2"));
    assertEquals("0", GameState.prefs.getValues().get("levelIsLock2"));
    assertEquals("1", GameState.levelLocks.get("levelIsLock3"));
    // Level 9 is locked by hand to show that finishing it writes "0" for its own key.
    GameState.levelLocks.put("levelIsLock9", "1");
    finish(9, 2, 2, 1, 3); // the last level re-checks its own lock
    assertEquals("0", GameState.prefs.getValues().get("levelIsLock9"));
  }

  @Test
  public void aHitCostsOneLifePer1500MsWindow() {
    Level level = new Level();
    // The asserts fit a rule where a hit counts only when it comes more than 1500 ms after the
    // last counted one, starting from 0. So 1000 is ignored, 2000 costs a life, 3500 is exactly
    // 1500 later and is ignored, and 3501 costs the next life.
    level.takeHit(1000);
    assertEquals(3, GameState.lives);
    level.takeHit(2000);
    level.takeHit(3500);
    assertEquals(2, GameState.lives);
    assertTrue(level.invincible);
    level.takeHit(3501);
    assertEquals(1, GameState.lives);
  }

  @Test
  public void respawnWalksBackToGroundAndGivesBack30Seconds() {
    // These are LEVEL_BUTTON and cell(1) from GamePlayTest, followed by a 50000 ms frame that
    // advances level 1's clock.
    device.tap(600, 182);
    device.tap(230, 363);
    device.frame(50000);
    Level level = GameState.currentLevel;
    // Starting from 0 lives shows that respawn refills them to 3.
    GameState.lives = 0;
    level.playerBody.setTransform(3.4f, -1, 0); // in the hole
    level.respawn();
    // From the hole at x 3.4 the player goes back 1.0 to 2.4, and from the ground at 10.3 (below)
    // back 0.5 to 9.8, both times at height 6.
    assertEquals(2.4f, level.playerBody.getPosition().x, 0.001);
    assertEquals(6, level.playerBody.getPosition().y, 0.001);
    assertEquals(3, GameState.lives);
    device.frame(25);
    // The timer had reached about 50050 ms, so the 30000 ms given back leaves about 20050.
    assertEquals(50050 - 30000, level.lastRenderTime, 30);
    level.playerBody.setTransform(10.3f, 1, 0); // over ground
    // This second respawn would take about 20075 - 30000 below zero, so the timer stops at 0 and
    // the 25 ms frame then shows 25.
    level.respawn();
    assertEquals(9.8f, level.playerBody.getPosition().x, 0.001);
    device.frame(25);
    assertEquals(25, level.lastRenderTime, 5); // clamped at 0
  }

  @Test
  public void levelOneIsOpenAndTheRestLockedUntilSaved() {
    // A fresh launch stores level 1 as open, the other levels as locked and 0 stars, all as
    // strings.
    Map stored = GameState.prefs.getValues();
    assertEquals("0", stored.get("levelIsLock1"));
    assertEquals("1", stored.get("levelIsLock5"));
    assertEquals("0", stored.get("levelStar5"));
    Map changes = new HashMap();
    changes.put("levelIsLock5", "0");
    // A key written through setValues is read back by getValues.
    GameState.prefs.setValues(changes);
    assertEquals("0", GameState.prefs.getValues().get("levelIsLock5"));

    // An empty store makes loadLevelProgress fall back to the same defaults, including the stars
    // for level 9.
    GameState.prefs = new ValueStore() {
      public Map getValues() {
        return new HashMap();
      }

      public void setValues(Map values) {
      }
    };
    GameState.loadLevelProgress();
    assertEquals("0", GameState.levelLocks.get("levelIsLock1"));
    assertEquals("1", GameState.levelLocks.get("levelIsLock5"));
    assertEquals("0", GameState.levelStars.get("levelStar9"));
    Map previous = GameState.levelLocks;
    // A null map leaves the levelLocks object that was already loaded in place.
    GameState.prefs = new ValueStore() {
      public Map getValues() {
        return null;
      }

      public void setValues(Map values) {
      }
    };
    GameState.loadLevelProgress();
    assertSame(previous, GameState.levelLocks);
  }

  @Test
  public void aMissingTextShowsItsKey() {
    assertEquals("noSuchKey", Localization.getInstance().translate("noSuchKey"));
  }
}
