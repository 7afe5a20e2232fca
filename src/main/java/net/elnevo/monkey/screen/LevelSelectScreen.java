/*
 * Shows level selection. Constructing the screen reloads the lock and star maps from prefs. Each
 * frame draws the selection and, in state 70, the unlock dialog. When the app resumes with
 * PurchaseManager.purchased set, the level in sceneManager.selectedLevel is unlocked both in prefs
 * and in memory. The selection is then cleared and state returns to 10.
 */
package net.elnevo.monkey.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

import java.util.HashMap;
import java.util.Map;

import net.elnevo.andorid.payment.PurchaseManager;
import net.elnevo.monkey.GameState;
import net.elnevo.monkey.MainActivity;

public final class LevelSelectScreen implements Screen {
	private Game game;

	public LevelSelectScreen(Game game) {		
		GameState.loadLevelProgress();
		this.game = game;
	}
	
	public static void showBannerAd() {
		PurchaseManager.orderWithCode(MainActivity.activity, "YOUR_PAYCODE_02", "1000");
	}

	@Override
	public final void render(float delta) {
		GameState.sceneManager.renderLevelSelect();
		// unlock dialog state
		if( GameState.state == 70 ){
			GameState.sceneManager.renderUnlockDialog();
		}
	}
	
	@Override
	public final void pause() {

	}
	
	@Override
	public final void resume() {
		if( PurchaseManager.purchased ){			
			// Only a level still marked "1" is changed. For selectedLevel 3, just "levelIsLock3"
			// is written to prefs and then mirrored in levelLocks.
			if(((String) GameState.levelLocks.get("levelIsLock" + GameState.sceneManager.selectedLevel)).compareTo("1") == 0) {
				Map newValues = new HashMap();
				newValues.put("levelIsLock" + GameState.sceneManager.selectedLevel, "0");
				//更新持久化数据				
				GameState.prefs.setValues(newValues);
				GameState.levelLocks.put("levelIsLock" + GameState.sceneManager.selectedLevel, "0");
			}			
			//显示选关画面, 重置
			GameState.sceneManager.selectedLevel = -1;
			GameState.state = 10;
			// Resetting the flag keeps a later resume from repeating the unlock.
			PurchaseManager.purchased = false;
		}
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
	public final void dispose() {

	}
}
