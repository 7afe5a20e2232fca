/*
 * Android entry point that sets up a fullscreen landscape window, puts the preference store into
 * GameState and starts the libGDX game. GameState.prefs is assigned before initialize passes
 * control to MonkeyGame. onBackPressed then reads the current screen and GameState.state to decide
 * whether to change screen, toggle pause or exit.
 */
package net.elnevo.monkey;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import net.elnevo.andorid.download.AppUpdater;
import net.elnevo.andorid.payment.PurchaseManager;
import net.elnevo.monkey.screen.GameScreen;
import net.elnevo.monkey.screen.LevelSelectScreen;
import net.elnevo.monkey.screen.LoadingScreen;
import net.elnevo.monkey.screen.ScreenSwitcher;

public class MainActivity extends AndroidApplication {
	private long lastBackPressTime = -1;
	private Handler handler;
	private Game game;
	public static Activity activity;

	/**
	 * Reads the installed package's versionCode; if the package lookup fails, it logs the
	 * exception and returns 1000.
	 */
	private static int getVersionCode(Context context) {
		int version = 1000;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			version = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return version;
	}

	@Override
	public void onBackPressed() {
		// Level select goes back to LoadingScreen. On GameScreen only states 30 and 20 swap, and
		// every other state is left unchanged.
		Screen screen = game.getScreen();
		if (screen instanceof LevelSelectScreen) {
			game.setScreen(new LoadingScreen(game));
		} else if (screen instanceof GameScreen) {
			// toggle between paused (30) and playing (20)
			if (GameState.state == 30) {
				GameState.state = 20;
			} else if (GameState.state == 20) {
				GameState.state = 30;
			}
		} else if (screen instanceof ScreenSwitcher) {
			((ScreenSwitcher) screen).switchScreen();
		} else {
			// A back press on any other screen only records the time and shows a toast. A second
			// press within 3000 ms disposes the game and exits, and because lastBackPressTime
			// starts at -1 the first press always takes the toast branch.
			if ((System.currentTimeMillis() - lastBackPressTime) <= 3000) {
				if (game != null)
					game.dispose();
				Gdx.app.exit();
				this.finish();
			} else {
				lastBackPressTime = System.currentTimeMillis();
				Toast.makeText(this.getApplicationContext(), Localization.getInstance().translate("exitGame1"),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		Window window = this.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		PurchaseManager.initSdk(this, "YOUR_APP_ID", "YOUR_APP_KEY");
		handler = new Handler();
		GameState.prefs = new SettingsStoreImpl(this);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		game = new MonkeyGame();
		initialize(game, config);

		// Sends the current versionCode as a string, or 1000 if it could not be read.
		AppUpdater.checkVersion(this, "monkey", String.valueOf(getVersionCode(this)), "1000");
	}
}
