package net.elnevo.monkey.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

import net.elnevo.monkey.GameState;

/**
 * Holds no state of its own; drawing goes through renderMainMenu, which receives this screen.
 * All lifecycle hooks are empty.
 */
public final class LoadingScreen implements Screen {
	private Game game;

	public LoadingScreen(Game game) {
		this.game = game;
	}
	
	@Override
	public final void render(float delta){
		GameState.sceneManager.renderMainMenu(this);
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
