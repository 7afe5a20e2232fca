/*
 * Drives one level's play. Each construction resets the score counters and builds a fresh Level
 * that it publishes as GameState.currentLevel. render switches on GameState.state: only state 20
 * advances the timer and feeds player input. The other states draw the frozen level and hand an
 * overlay dialog to the shared LevelRenderer. A completed purchase, seen on resume through
 * PurchaseManager.purchased, respawns the player.
 */
package net.elnevo.monkey.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.elnevo.andorid.payment.PurchaseManager;
import net.elnevo.monkey.GameState;
import net.elnevo.monkey.Level;
import net.elnevo.monkey.LevelRenderer;
import net.elnevo.monkey.MainActivity;

public final class GameScreen implements Screen {

    private SpriteBatch batch;
    private OrthographicCamera camera;
    private Level level;
	private Game game;
	private LevelRenderer sceneManager;
	/**
	 * The field is static, so the static reduceTimer can change it, and all instances share it
	 * until a constructor zeroes it.
	 */
	private static long elapsedMs;

	/**
	 * The 800x480 camera centred at (400,240) puts world pixel (0,0) at the bottom-left of the
	 * screen.
	 */
	public GameScreen(Game game) {
		this.game = game;		
		GameState.score = 0;
		GameState.bounces = 0;
		GameState.coinCount = 0;
		GameState.bugCount = 0;
		
		GameState.currentLevel = new Level();
		this.level = GameState.currentLevel;
		this.sceneManager = GameState.sceneManager;

		batch = new SpriteBatch();
		camera = new OrthographicCamera(800f, 480f);
		camera.position.set( 400f, 240f, 0f );
		camera.update();

		elapsedMs = 0;
	}
	
	/**
	 * Clamped at zero: 12000 ms becomes -18000 and is then set to 0.
	 */
	public static void reduceTimer(){
		elapsedMs -= 30000;
		if( elapsedMs < 0 ) {
			elapsedMs = 0;
		}		
	}
	
	/**
	 * Places a PurchaseManager order with a fixed code and amount. resume later reads the
	 * resulting purchased flag.
	 */
	public static void showInterstitialAd(){
		PurchaseManager.orderWithCode(MainActivity.activity, "YOUR_PAYCODE_01", "1000");
	}

	/**
	 * Box2D units are scaled by 80 pixels. A body at x 10 gives camera x 824. Y stays 240 unless
	 * the body is above 4.5 units: at y 6, 480 > 360, so the camera y is 360. The left clamp runs
	 * before the right clamp, so the right one wins on narrow levels. With levelWidth 3200, x is
	 * capped at 2800.
	 */
	private void updateCamera() {
		camera.position.set( 24f + level.playerBody.getPosition().x * 80f, 240f, 0f );

		if( level.playerBody.getPosition().y * 80f > 360f ) {
			camera.position.set( camera.position.x, level.playerBody.getPosition().y * 80f - 120f, 0f );
		}

		if( camera.position.x < 400f ) {
			camera.position.x = 400f;
		}

		if( camera.position.x > GameState.currentLevel.levelWidth - 400f ) {
			camera.position.x = GameState.currentLevel.levelWidth - 400f;
		}

		camera.update();
	}

	@Override
	public void pause() {
		// switch to the paused state
		if( GameState.state != 30 ){
			GameState.state = 30;
		}
	}
	
	/**
	 * Clearing the flag makes one purchase trigger only one respawn.
	 */
	@Override
	public void resume() {		
		if( PurchaseManager.purchased ) {
			GameState.currentLevel.respawn();
			GameState.state = 20;
			PurchaseManager.purchased = false;
		}
	}

	/**
	 * deltaTime is in seconds, so 0.0167 s adds 16.7. The compound assignment converts back to
	 * long, so the fraction is dropped. Passing -1 instead of elapsedMs is how the paused and
	 * dialog states draw the level.
	 */
	@Override
	public void render(float deltaTime) {		
		switch(GameState.state) {
		case 20: // playing
			// add our frametime
			elapsedMs += 1000 * deltaTime;
			
			updateCamera();

			batch.setProjectionMatrix(camera.combined);

			batch.enableBlending();
			batch.begin();
			level.render(batch, elapsedMs, camera);
			batch.end();

			sceneManager.updatePlayerInput(elapsedMs);
			break;
			
		case 30: // paused
			updateCamera();
			
			batch.setProjectionMatrix(camera.combined);
			batch.enableBlending();
			batch.begin();
			level.render(batch, -1, camera);
			batch.end();
			
			sceneManager.renderPaused(elapsedMs);
			break;
			
		case 40: // level cleared
			updateCamera();
			
			batch.setProjectionMatrix(camera.combined);
			batch.enableBlending();
			batch.begin();
			level.render(batch, -1, camera);
			batch.end();
			
			sceneManager.renderWinDialog();
			break;
			
		case 50: // game finished
			updateCamera();
			
			batch.setProjectionMatrix(camera.combined);
			batch.enableBlending();
			batch.begin();
			level.render(batch, -1, camera);
			batch.end();
			
			sceneManager.renderLoseDialog();
			break;
			
		case 60: // revive
			updateCamera();
	    
			batch.setProjectionMatrix(camera.combined);
			batch.enableBlending();
			batch.begin();
			level.render(batch, -1, camera);
			batch.end();
	    
			sceneManager.renderReviveDialog();
			break;
		}
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	/**
	 * Every level start or retry builds a new GameScreen, so a hidden one is never shown again.
	 */
	@Override
	public void hide() {
		dispose();
	}

	/**
	 * Frees the batch and the Level's world, map and debug renderer. After this, render must not
	 * be called again.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		level.world.dispose();
		level.map.dispose();
		level.debugRenderer.dispose();
	}
}
