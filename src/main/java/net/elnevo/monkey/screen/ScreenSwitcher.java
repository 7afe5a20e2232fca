/*
 * Shows the help page before moving on. render passes the target screen to renderHelp, and
 * switchScreen, called from outside, makes that target the active screen.
 */
package net.elnevo.monkey.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

import net.elnevo.monkey.GameState;

public final class ScreenSwitcher implements Screen {
	private Screen nextScreen;
	private Game game;
	
	public ScreenSwitcher(Game game, Screen nextScreen) {
		super();
		this.game = game;
		this.nextScreen = nextScreen;
	}
	
	/**
	 * Game.setScreen calls hide on this screen and show on the target. Since those hooks are empty
	 * here, nothing is released.
	 */
	public final void switchScreen() {
		game.setScreen(this.nextScreen);
	}

	@Override
	public final void render(float delta) {
		GameState.sceneManager.renderHelp(nextScreen);
	}

	@Override
	public final void resize(int width, int height) {

	}

	@Override
	public final void show() {

	}

	@Override
	public final void hide() {

	}

	@Override
	public final void pause() {

	}

	@Override
	public final void resume() {

	}

	@Override
	public final void dispose() {

	}
}
