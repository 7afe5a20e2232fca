/*
 * Draws every 2D overlay of the game in a fixed 800x480 camera space: the main menu, the level
 * select grid, the in-game HUD with on-screen controls, the pause panel, the win, lose, unlock and
 * revive dialogs, and a help image. Each render method opens the sprite batch, draws, closes it
 * and only then reads touches. It unprojects them into the same space and tests them against
 * SpriteItem rectangles with TextureUtils.isPointInside. Results go into static GameState fields
 * or to Game.setScreen, and a tap on the sound button is checked first and consumes the tap.
 */
package net.elnevo.monkey;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

import net.elnevo.monkey.screen.GameScreen;
import net.elnevo.monkey.screen.LevelSelectScreen;
import net.elnevo.monkey.screen.ScreenSwitcher;

public final class LevelRenderer {

	private Game game;
	private Localization texts;

	private SpriteBatch batch;
	private OrthographicCamera camera;
	private BitmapFont fontNum;
	private BitmapFont fontText;
	private Vector3 touchPoint;
	public int selectedLevel = -1;
	private SpriteItem leftButton;
	private SpriteItem rightButton;
	private SpriteItem jumpButton;
	private SpriteItem attackButton;
	private SpriteItem soundOnButton;
	private SpriteItem soundOffButton;
	private SpriteItem menuBackground;
	private SpriteItem menuPanel;
	private SpriteItem levelButton;
	private SpriteItem menuButton;
	private SpriteItem cancelButton;
	private SpriteItem confirmButton;
	private SpriteItem nextButton;
	private SpriteItem optionButton;
	private SpriteItem titleImage;
	private SpriteItem helpButton;
	private SpriteItem pauseButton;
	private SpriteItem pausePanel;
	private SpriteItem homeButton;
	private SpriteItem resumeButton;
	private SpriteItem livesPanel;
	private SpriteItem lifeIcon1;
	private SpriteItem lifeIcon2;
	private SpriteItem lifeIcon3;
	private SpriteItem timerPanel;
	private SpriteItem scorePanel;
	private SpriteItem resultPanel;
	private SpriteItem promptPanel;
	private SpriteItem winIcon;
	private SpriteItem loseIcon;
	private SpriteItem retryButton;
	private SpriteItem coinIcon;

	/**
	 * Level grid geometry in camera units; renderLevelSelect derives the gaps between cells from
	 * these values so that three columns and three rows fill the view symmetrically.
	 */
	private final int gridStartX = 180;
	private final int gridStartY = 60;
	private final int cellWidth = 100;
	private final int cellHeight = 114;
	private final int starWidth = 50;
	private final int starHeight = 50;
	private final int gridColumns = 3;
	private List<SpriteItem> levelButtons;
	private long lastToggleTime;

	public LevelRenderer(final Game game) {
		this.game = game;

		texts = Localization.getInstance();

		batch = new SpriteBatch();
		// An 800x480 view centered at (400,240) maps world units one to one onto a bottom-left
		// origin, so every SpriteItem position below and every unprojected touch share that
		// coordinate space.
		camera = new OrthographicCamera(800, 480);
		camera.position.set(400, 240, 0);
		camera.update();

		fontNum = new BitmapFont(Gdx.files.internal("font/num.fnt"), false);
		// Linear filtering keeps glyphs smooth because both fonts are always drawn scaled, at 0.7,
		// 0.8 or 1.
		fontNum.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fontText = new BitmapFont(Gdx.files.internal("font/font.fnt"), false);
		fontText.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// Reused for every touch conversion instead of allocating a vector per frame.
		this.touchPoint = new Vector3();
		this.leftButton = new SpriteItem(Assets.leftButton, 40, 20, 80, 80);
		this.rightButton = new SpriteItem(Assets.rightButton, 160, 20, 80, 80);

		this.jumpButton = new SpriteItem(Assets.jumpButton, 630, 20, 80, 80);
		this.attackButton = new SpriteItem(Assets.spareRegion, 680, 80, 80, 80);

		// Starting 2000 ms in the past lets the very first sound tap pass the 600 ms check in
		// handleSoundToggle.
		lastToggleTime = -2000;
		this.soundOnButton = new SpriteItem(Assets.soundOnIcon, 20, 410, 62, 62);
		this.soundOffButton = new SpriteItem(Assets.soundOffIcon, 20, 410, 62, 62);

		this.menuBackground = new SpriteItem(Assets.welcomeBackground, 0, 0, 800, 480);
		this.titleImage = new SpriteItem(Assets.welcomeTitle, 240, 350, 320, 120);
		this.menuPanel = new SpriteItem(Assets.menuIcon7, 450, 30, 300, 220);

		this.levelButton = new SpriteItem(Assets.startButton, 490, 145, 220, 75);
		this.optionButton = new SpriteItem(Assets.nextButton, 650, 165, 40, 40);
		this.helpButton = new SpriteItem(Assets.helpButton, 490, 55, 220, 75);

		this.pauseButton = new SpriteItem(Assets.pauseButton, 720, 410, 61, 52);
		this.pausePanel = new SpriteItem(Assets.menuIcon7, 255, 100, 300, 240);
		this.homeButton = new SpriteItem(Assets.menuButton, 300, 130, 80, 80);
		this.resumeButton = new SpriteItem(Assets.okButton, 420, 130, 80, 80);

		this.livesPanel = new SpriteItem(Assets.menuIcon, 330, 420, 112, 55);
		this.lifeIcon1 = new SpriteItem(Assets.heartIcon, 335, 430, 30, 30);
		this.lifeIcon2 = new SpriteItem(Assets.heartIcon, 370, 430, 30, 30);
		this.lifeIcon3 = new SpriteItem(Assets.heartIcon, 405, 430, 30, 30);

		this.resultPanel = new SpriteItem(Assets.menuIcon7, 240, 100, 330, 300);
		this.promptPanel = new SpriteItem(Assets.menuIcon7, 240, 90, 330, 300);
		this.winIcon = new SpriteItem(Assets.rewardImage, 275, 276, 77, 100);

		this.menuButton = new SpriteItem(Assets.menuButton, 295, 130, 80, 80);
		this.cancelButton = new SpriteItem(Assets.noButton, 275, 130, 80, 80);
		this.confirmButton = new SpriteItem(Assets.okButton, 455, 130, 80, 80);
		this.nextButton = new SpriteItem(Assets.nextButton, 435, 130, 80, 80);
		this.loseIcon = new SpriteItem(Assets.loseImage, 300, 260, 60, 60);
		this.retryButton = new SpriteItem(Assets.refreshButton, 435, 130, 80, 80);

		this.timerPanel = new SpriteItem(Assets.menuIcon, 160, 420, 110, 55);
		this.scorePanel = new SpriteItem(Assets.menuIcon, 500, 420, 110, 55);
		this.coinIcon = new SpriteItem(Assets.bananaImage, 510, 430, 30, 30);

		levelButtons = new ArrayList<>();
	}

	/**
	 * Single-digit scores get a leading zero, so 7 prints as "07", drawn at (550,476) to the right
	 * of the coin icon inside the score panel.
	 */
	private void drawScore(int score) {
		this.drawSprite(scorePanel);
		this.drawSprite(coinIcon);

		fontNum.setColor(Color.DARK_GRAY);
		fontNum.getData().setScale(0.7f);
		fontNum.draw(batch, score < 10 ? "0" + String.valueOf(score) : String.valueOf(score), 550, 476);
	}

	private void drawSprite(SpriteItem item) {
		batch.draw(item.region, item.position.x, item.position.y, item.size.x, item.size.y);
	}

	/**
	 * Returns true for any tap on the sound button, even one dropped by the 600 ms guard, so
	 * callers discard that tap instead of testing it against buttons underneath. Turning sound on
	 * stops the music before playing it, so the track restarts from its beginning.
	 */
	private boolean handleSoundToggle(Vector3 touchPoint) {
		if (TextureUtils.isPointInside(touchPoint, soundOnButton)
				|| TextureUtils.isPointInside(touchPoint, soundOffButton)) {
			// ignore repeated toggles within 600 ms
			if (System.currentTimeMillis() - lastToggleTime >= 600) {
				GameState.soundOn = GameState.soundOn ? false : true;
				if (GameState.soundOn) {
					SoundManager.bgMusic.stop();
					SoundManager.bgMusic.play();
				} else {
					SoundManager.bgMusic.stop();
				}
				lastToggleTime = System.currentTimeMillis();
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * currentTime is the elapsed play time in milliseconds, and the remaining time is shown as
	 * m:ss. For example, 55000 elapsed leaves 65000 ms, which gives 1 minute and 5 seconds and
	 * prints "1:05".
	 */
	private void drawTimer(long currentTime) {
		this.drawSprite(timerPanel);

		// a game lasts 120 seconds
		long milliSeconds = 120000 - currentTime;
		fontNum.setColor(Color.DARK_GRAY);
		fontNum.getData().setScale(0.7f);
		long minutes = (milliSeconds / 1000) / 60;
		long seconds = (milliSeconds / 1000) % 60;
		String displayText = String.valueOf(minutes) + ":"
				+ (seconds < 10 ? "0" + String.valueOf(seconds) : String.valueOf(seconds));
		fontNum.draw(batch, displayText, 182, 476);
	}

	/**
	 * Zero lives shows only the empty panel, and any count above 3 still shows three hearts.
	 */
	private void drawLives() {
		this.drawSprite(livesPanel);

		if (GameState.lives > 0) {
			this.drawSprite(lifeIcon1);
		}
		if (GameState.lives >= 2) {
			this.drawSprite(lifeIcon2);
		}
		if (GameState.lives >= 3) {
			this.drawSprite(lifeIcon3);
		}
	}

	/**
	 * In state 30 the pause button is replaced by the pause panel with its resume and home
	 * buttons, which renderPaused then hit-tests.
	 */
	private void drawPauseButton() {
		if (GameState.state != 30) {
			this.drawSprite(pauseButton);
		} else {
			this.drawSprite(pausePanel);
			this.drawSprite(resumeButton);
			this.drawSprite(homeButton);

			fontText.getData().setScale(0.8f);
			fontText.setColor(Color.DARK_GRAY);
			fontText.getData().setScale(0.8f);
			fontText.draw(batch, texts.translate("pause"), 335, 295);
		}
	}

	private void drawSoundButton() {
		if (GameState.soundOn) {
			this.drawSprite(soundOnButton);
		} else {
			this.drawSprite(soundOffButton);
		}
	}

	public final void renderLevelSelect() {

		// 9 levels laid out in a grid of gridColumns columns
		int paddingX = (int) ((800L - gridStartX * 2 - cellWidth * gridColumns) / (gridColumns - 1));
		int paddingY = (int) ((480L - gridStartY * 2 - cellHeight * 9
				/ gridColumns) / ((9 / gridColumns) - 1));
		// The hit rectangles are rebuilt on every frame during drawing, and the touch loop below
		// reads them by index i - 1, so drawing must come before input handling.
		levelButtons.clear();
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		{
			batch.draw(Assets.background2, 0, 0, 800, 480);
			for (int i = 1; i <= 9; i++) {
				int currentColumn = ((i - 1) % gridColumns) + 1;
				int currentRow = ((i - 1) / gridColumns) + 1;
				long x = gridStartX + (currentColumn - 1) * (cellWidth + paddingX);
				// Rows are counted from the top, so row 1 sits at y 306, row 2 at 183 and row 3 at
				// 60, while columns sit at x 180, 350 and 520; level 1 is top left and level 9
				// bottom right.
				long y = 480L - (gridStartY + ((currentRow - 1) * paddingY) + (currentRow * cellHeight));
				levelButtons.add(new SpriteItem(Assets.levelIcon, x, y, cellWidth, cellHeight));
				// Only an entry equal to "0" draws as open, with its number and stars; any other
				// value draws the greyed icon with a lock.
				if (((String) GameState.levelLocks.get("levelIsLock" + i)).compareTo("0") == 0) {
					batch.draw(Assets.levelIcon, x - 2, y - 4, cellWidth, cellHeight);
					fontNum.setColor(Color.DARK_GRAY);
					fontNum.getData().setScale(1f);
					fontNum.draw(batch, String.valueOf(i), 31 + x, 100 + y);
					int starCount = Integer.valueOf((String) GameState.levelStars.get("levelStar" + i));
					// startX works out to x + 18, because (114 - 70) / 2 uses cellHeight and gives
					// 22. The offsets -5, 20 and 45 then place three 20-wide stars 5 apart at x +
					// 13, x + 38 and x + 63.
					float startX = x - 2 + (cellHeight - 70) / 2 - 2;
					float startY = y - 4 + 15;
					for (int j = 1; j < 4; j++) {
						float offsetX = (j - 1) * 20 + (j - 2) * 5;
						// The first starCount positions are filled; a count of 0 or less leaves
						// all three empty, and counts above 3 still show three.
						if (starCount > 0 && j <= starCount) {
							batch.draw(Assets.starFilled, startX + offsetX, startY, 20, 20);
						} else {
							batch.draw(Assets.starEmpty, startX + offsetX, startY, 20, 20);
						}
					}
				} else {
					batch.draw(Assets.levelIcon2, x - 2, y - 4, cellWidth, cellHeight);
					batch.draw(Assets.lockIcon, 20 + x, 24 + y, starWidth, starHeight);
				}
			}
			this.drawSoundButton();
		}
		batch.end();
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (this.handleSoundToggle(touchPoint)) {
				return;
			}
			for (int i = 1; i <= 9; i++) {
				if (TextureUtils.isPointInside(touchPoint, levelButtons.get(i - 1))) {
					// Entry is allowed unless the entry equals "1". Tapping a locked level records
					// selectedLevel and sets state 70 without returning, so the loop checks the
					// remaining cells.
					if (((String) GameState.levelLocks.get("levelIsLock" + i)).compareTo("1") != 0) {
						GameState.level = i;
						GameState.state = 20;
						game.setScreen(new GameScreen(game));
						return;
					} else {
						this.selectedLevel = i;
						GameState.state = 70;
					}
				}
			}
		}
	}

	/**
	 * systemTime is passed on to drawTimer as elapsed milliseconds, so the clock shows the same
	 * remaining time while paused as long as the caller keeps the value fixed.
	 */
	public final void renderPaused(long systemTime) {
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		{
			this.drawSoundButton();
			this.drawLives();
			this.drawTimer(systemTime);
			this.drawScore(GameState.score);

			this.drawPauseButton();
		}
		batch.end();

		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// Sound button handling
			if (this.handleSoundToggle(touchPoint)) {
				return;
			}
			// Resume sets state 20, and home sets state 10 and opens a fresh LevelSelectScreen.
			if (TextureUtils.isPointInside(touchPoint, resumeButton)) {
				GameState.state = 20;
			} else if (TextureUtils.isPointInside(touchPoint, homeButton)) {
				GameState.state = 10;
				game.setScreen(new LevelSelectScreen(game));
			}
		}
	}

	public final void renderMainMenu(Screen previousScreen) {
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		{
			this.drawSoundButton();
			this.drawSprite(menuBackground);
			this.drawSprite(titleImage);
			this.drawSprite(menuPanel);
			this.drawSprite(levelButton);
			this.drawSprite(helpButton);
			this.drawSoundButton();
		}
		batch.end();
		// Music playback is requested on every frame, after drawing, whatever the touch outcome.
		SoundManager.playMusic();
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (this.handleSoundToggle(touchPoint)) {
				return;
			}
			if (TextureUtils.isPointInside(touchPoint, levelButton)) {
				GameState.state = 10;
				game.setScreen(new LevelSelectScreen(game));
			} else if (TextureUtils.isPointInside(touchPoint, helpButton)) {
				// The help screen receives previousScreen so it can return to it.
				game.setScreen(new ScreenSwitcher(game, previousScreen));
			}
		}
	}

	public final void renderWinDialog() {
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		{
			this.drawSprite(resultPanel);
			this.drawSprite(winIcon);

			this.drawSprite(menuButton);
			this.drawSprite(nextButton);

			// Stars are 46 wide with 10 between them, centred on resultPanel. With 3 stars the row
			// is 158 wide, so startX = 240 + (330 - 158) / 2 = 326 and startY = 100 + 127 + 12 =
			// 239; with 0 stars nothing is drawn.
			int totalStars = GameState.currentLevel.starCount;
			float starWidth = 46;
			float paddingX = 10;
			float startX = resultPanel.position.x
					+ (resultPanel.size.x - (starWidth * totalStars) - (totalStars - 1) * paddingX) / 2;
			float startY = resultPanel.position.y + (resultPanel.size.y - starWidth) / 2 + 12;
			for (int i = 0; i < totalStars; i++) {
				SpriteItem star = new SpriteItem(Assets.starFilled, startX + i * (starWidth + paddingX), startY,
						starWidth, starWidth);
				this.drawSprite(star);
			}
			// The star count is written to levelStars and the whole map is handed to
			// GameState.prefs on every frame this dialog renders.
			GameState.levelStars.put("levelStar" + GameState.level, String.valueOf(GameState.currentLevel.starCount));
			GameState.prefs.setValues(GameState.levelStars);

			fontText.setColor(Color.DARK_GRAY);
			fontText.getData().setScale(0.8f);
			fontText.draw(batch, texts.translate("youwin"), 350, 350);

			this.drawSoundButton();
		}
		batch.end();
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (this.handleSoundToggle(touchPoint)) {
				return;
			}
			if (TextureUtils.isPointInside(touchPoint, menuButton)) {
				game.setScreen(new LevelSelectScreen(game));
			} else if (TextureUtils.isPointInside(touchPoint, nextButton)) {
				GameState.state = 20;
				// Advances to the next level but caps it at 9, so Next on level 9 replays level 9.
				GameState.level = 9 >= (GameState.level + 1) ? (GameState.level + 1)
						: 9;
				game.setScreen(new GameScreen(game));
			}
		}
	}

	/**
	 * Draws the HUD and controls, then polls touches every frame rather than on taps, so held
	 * buttons keep acting. It drives the player body directly through velocity and impulses.
	 */
	public final void updatePlayerInput(long systemTime) {
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		{
			this.drawSoundButton();
			this.drawSprite(leftButton);
			this.drawSprite(rightButton);

			this.drawSprite(jumpButton);

			this.drawLives();
			this.drawTimer(systemTime);
			this.drawScore(GameState.score);
			this.drawPauseButton();
		}
		batch.end();

		boolean left = false;
		boolean right = false;
		boolean jump = false;
		int i = 0;
		// Scans pointer indices 0 to 9, and each touched pointer triggers at most one button
		// through the else-if chain. When left and right are both held, the higher pointer index
		// wins because its velocity is set last.
		while (i < 10) {
			if (!Gdx.input.isTouched(i)) {
				i++;
				continue;
			}
			camera.unproject(touchPoint.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
			// Sound button handling
			if (this.handleSoundToggle(touchPoint)) {
				i++;
				continue;
			}

			if (TextureUtils.isPointInside(touchPoint, jumpButton)) {
				// jumpReleased is cleared while jump is held and set again only on a frame without a jump
				// touch. One hold therefore gives at most one impulse.
				if (GameState.jumpReleased) {
					if (!GameState.currentLevel.dead) {
						// First impulse: only when vertical speed is under 0.001 and more than 300
						// ms after the last one. It sets GameState.jumping and stamps lastJumpTime.
						if (!GameState.jumping && !(Math.abs(GameState.currentLevel.playerBody.getLinearVelocity().y) >= 0.001f)
								&& (systemTime - GameState.lastJumpTime) > 300) {
							// The impulse is applied at the body's world center so it adds no
							// spin, and the final true wakes a sleeping body.
							GameState.currentLevel.playerBody.applyLinearImpulse(new Vector2(0, 0.45f), GameState.currentLevel.playerBody
									.getWorldCenter(), true);
							GameState.jumping = true;
							GameState.lastJumpTime = systemTime;
							if (GameState.soundOn) {
								SoundManager.jumpSound.play();
							}
						} else if (GameState.jumping && !GameState.doubleJumped
								&& !(GameState.currentLevel.playerBody.getLinearVelocity().y <= 0.001f)
								&& ((systemTime - GameState.lastJumpTime) >= 100 && (systemTime - GameState.lastJumpTime) <= 500)) {
							// second impulse while still rising shortly after the first
							GameState.currentLevel.playerBody.applyLinearImpulse(new Vector2(0, 0.4f),
									GameState.currentLevel.playerBody.getWorldCenter(), true);
							// doubleJumped stops this branch from giving a third impulse. The second
							// is accepted only 100 to 500 ms after the first, while still rising.
							GameState.doubleJumped = true;
							GameState.lastJumpTime = systemTime;
						}
					}
					// Cleared right after the first jump pointer is handled, so a second finger on
					// the jump button in the same frame gives no extra impulse.
					GameState.jumpReleased = false;
				}
				jump = true;
			} else if (TextureUtils.isPointInside(touchPoint, attackButton)) {
				// the attack button has no action
			} else if (TextureUtils.isPointInside(touchPoint, leftButton)) {
				if (!GameState.currentLevel.dead) {
					// Only the horizontal speed is replaced, and the current vertical speed is
					// kept, so moving sideways does not cut a jump or a fall.
					GameState.currentLevel.playerBody.setLinearVelocity(new Vector2(-1.8f,
							GameState.currentLevel.playerBody.getLinearVelocity().y));
					// facingRight is false after a left move and true after a right move.
					GameState.facingRight = false;
				}
				left = true;
			} else if (TextureUtils.isPointInside(touchPoint, rightButton)) {
				if (!GameState.currentLevel.dead) {
					GameState.currentLevel.playerBody.setLinearVelocity(new Vector2(1.8f,
							GameState.currentLevel.playerBody.getLinearVelocity().y));
					GameState.facingRight = true;
				}
				right = true;
			} else if (TextureUtils.isPointInside(touchPoint, pauseButton)) {
				// State 30 takes effect on the next frame, when drawPauseButton swaps in the pause
				// panel.
				GameState.state = 30;
			}
			i++;
		}
		// When no pointer is on left or right, the horizontal speed drops to 0 while the vertical
		// speed is kept, so the player stops at once instead of sliding.
		if (left || right) {
		} else {
			GameState.currentLevel.playerBody.setLinearVelocity(new Vector2(0, GameState.currentLevel.playerBody
					.getLinearVelocity().y));
		}
		if (jump) {
			GameState.jumpReleased = false;
		} else {
			GameState.jumpReleased = true;
		}
	}

	/**
	 * Static, so the help image is loaded once and shared by every renderer instance.
	 */
	public static SpriteItem helpSprite;

	public final void renderHelp(Screen previousScreen) {
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		{
			if (helpSprite == null) {
				// The one-argument constructor places the image at the origin with its own pixel
				// size.
				helpSprite = new SpriteItem(TextureUtils.loadTexture("img/help.jpg"));
			}
			this.drawSprite(helpSprite);
		}
		batch.end();
		SoundManager.playMusic();
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// Any tap anywhere returns to previousScreen.
			game.setScreen(previousScreen);
		}
	}

	public final void renderUnlockDialog() {
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		{
			this.drawSprite(promptPanel);
			this.drawSprite(cancelButton);
			this.drawSprite(confirmButton);

			fontText.setColor(Color.DARK_GRAY);
			fontText.getData().setScale(1f);
			String unLockTips = texts.translate("unlockLevel");
			// The translated text is split into lines at characters 5 and 10, so it must have at
			// least 10 characters or substring throws StringIndexOutOfBoundsException.
			fontText.draw(batch, unLockTips.substring(0, 5), 322, 350);
			fontText.draw(batch, unLockTips.substring(5, 10), 322, 310);
			fontText.draw(batch, unLockTips.substring(10, unLockTips.length()), 322, 270);

			this.drawSoundButton();
		}
		batch.end();
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (this.handleSoundToggle(touchPoint)) {
				return;
			}
			if (TextureUtils.isPointInside(touchPoint, this.cancelButton)) {
				// Cancel returns to state 10.
				GameState.state = 10;
			} else if (TextureUtils.isPointInside(touchPoint, this.confirmButton)) {
				// Confirm only places the order; state stays unchanged here.
				LevelSelectScreen.showBannerAd();
			}
		}
	}

	public final void renderReviveDialog() {
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		{
			this.drawSprite(promptPanel);
			this.drawSprite(cancelButton);
			this.drawSprite(confirmButton);

			fontText.setColor(Color.DARK_GRAY);
			fontText.getData().setScale(1f);
			String reviveTips = texts.translate("revive");
			// The text is split after character 5, so it needs at least 5 characters.
			fontText.draw(batch, reviveTips.substring(0, 5), 322, 335);
			fontText.draw(batch, reviveTips.substring(5, reviveTips.length()), 322, 295);

			this.drawSoundButton();
		}
		batch.end();
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (this.handleSoundToggle(touchPoint)) {
				return;
			}
			if (TextureUtils.isPointInside(touchPoint, this.cancelButton)) {
				// Cancel moves to state 50.
				GameState.state = 50;
			} else if (TextureUtils.isPointInside(touchPoint, this.confirmButton)) {
				// Confirm only places the order; state stays unchanged here.
				GameScreen.showInterstitialAd();
			}
		}
	}

	public final void renderLoseDialog() {
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		{
			this.drawSprite(resultPanel);
			this.drawSprite(loseIcon);

			this.drawSprite(menuButton);
			this.drawSprite(retryButton);

			fontText.setColor(Color.DARK_GRAY);
			fontText.getData().setScale(1f);
			fontText.draw(batch, texts.translate("lose"), 365, 315);

			this.drawSoundButton();
		}
		batch.end();
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (this.handleSoundToggle(touchPoint)) {
				return;
			}
			// Menu sets state 10 and opens level select. Retry sets state 20 and builds a new
			// GameScreen with GameState.level unchanged, which replays the same level.
			if (TextureUtils.isPointInside(touchPoint, menuButton)) {
				GameState.state = 10;
				game.setScreen(new LevelSelectScreen(game));
			} else if (TextureUtils.isPointInside(touchPoint, retryButton)) {
				GameState.state = 20;
				game.setScreen(new GameScreen(game));
			}
		}
	}
}
