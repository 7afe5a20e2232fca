/*
 * Entry point of the libGDX game. create loads all textures, the sound effects and the looping
 * background music into SoundManager, initialises GameState with this game, starts the music and
 * shows a LoadingScreen, so textures and sounds are in place before any screen runs. The other
 * lifecycle methods only pass through to Game, which forwards them to the current screen.
 */
package net.elnevo.monkey;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;

import net.elnevo.monkey.screen.LoadingScreen;

public final class MonkeyGame extends Game {
  private FPSLogger fpsLogger;

  @Override
  public final void dispose() {
    super.dispose();
  }

  @Override
  public final void pause() {
    super.pause();
  }

  @Override
  public final void render() {
    super.render();
  }

  @Override
  public final void resize(int width, int height) {
    super.resize(width, height);
  }

  @Override
  public final void resume() {
    super.resume();
  }

  @Override
  public final void create() {
    Assets.loadTextures();
    SoundManager.bgMusic = Gdx.audio.newMusic(Gdx.files
        .internal("music/bg.ogg"));
    SoundManager.coinSound = Gdx.audio.newSound(Gdx.files
        .internal("music/coin.ogg"));
    SoundManager.deathSound = Gdx.audio.newSound(Gdx.files
        .internal("music/dead.ogg"));
    SoundManager.jumpSound = Gdx.audio.newSound(Gdx.files
        .internal("music/jump.ogg"));
    SoundManager.clickSound = Gdx.audio.newSound(Gdx.files
        .internal("music/hit.ogg"));
    SoundManager.stompSound = Gdx.audio.newSound(Gdx.files
        .internal("music/stepOnEnemy.ogg"));
    SoundManager.levelWinSound = Gdx.audio.newSound(Gdx.files
        .internal("music/levelWin.ogg"));
    SoundManager.gameOverSound = Gdx.audio.newSound(Gdx.files
        .internal("music/gameover.ogg"));
    // Volume and looping are set before playMusic starts the track.
    SoundManager.bgMusic.setVolume(0.6F);
    SoundManager.bgMusic.setLooping(true);
    GameState.init(this);
    this.fpsLogger = new FPSLogger();
    SoundManager.playMusic();
    GameState.state = 10;
    this.setScreen(new LoadingScreen(this));
  }
}
