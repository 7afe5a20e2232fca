/*
 * Builds one playable level and then drives it frame by frame. The constructor makes a Box2D
 * world, the player body, a static block for every tile of the map's Items layer, bug objects from
 * the Bugs layer and sensor coins from the Coins layer, then passes the world's contacts to a
 * ContactHandler. render checks for level completion, steps the physics, draws two parallax
 * backgrounds, the remaining tile layers, bugs, coins and the player, and detects death. Positions
 * are in world units, where a tile is 0.5 units and a unit is 80 pixels, so a tile is drawn 40
 * pixels wide. Score, lives, stars and level unlocks are shared through GameState's static fields.
 */
package net.elnevo.monkey;

import android.util.Log;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.elnevo.monkey.screen.GameScreen;

public final class Level {
	/**
	 * coinDirection and spinAngle are one swing state shared by all coins, not kept per coin.
	 */
	public int coinDirection = -1;
	public float spinAngle = 40.0F;
	public Body playerBody;

	public OrthographicCamera camera;
	public TiledMap map;
	public Box2DDebugRenderer debugRenderer;
	public boolean dead;
	public boolean levelCompleted;
	public int starCount;
	public List<GameObject> bugs;
	public List<Trap> coins;
	/**
	 * lastHitTime and invincible make up the 1500-long grace window after a hit. takeHit sets
	 * them, and render clears invincible once the window has passed.
	 */
	public long lastHitTime;
	public boolean invincible;
	public World world;
	/**
	 * Measured in pixels: 40 for each tile column of the Items layer.
	 */
	public float levelWidth;
	public long lastRenderTime;
	private Sprite flippedBackground;

	/**
	 * The player is spawned before the map loads, and GameState.level picks the map file. The Bugs
	 * and Coins layers must be tile layers, because spawnBugs and spawnCoins cast them.
	 */
	public Level() {
		// This 10 by 6 camera is set up here, but render draws with the camera it is passed.
		this.camera = new OrthographicCamera(10.0F, 6.0F);
		this.debugRenderer = new Box2DDebugRenderer();
		this.starCount = 0;
		this.camera.position.set(5.0F, 3.0F, 0.0F);
		this.camera.update();
		this.world = new World(Physics.gravity, true);
		this.lastRenderTime = 0L;
		this.starCount = 0;
		this.spawnPlayer(new Vector2(5.5F, 6.0F));
		GameState.resetLevel();
		TmxMapLoader.Parameters parameter = new TmxMapLoader.Parameters();
		parameter.flipY = true;
		TmxMapLoader tmxMapLoader = new TmxMapLoader();
		// Level 3 loads "map/Level3.tmx". flipY puts row 0 at the bottom, matching Box2D's upward y.
		this.map = tmxMapLoader.load("map/Level" + GameState.level + ".tmx", parameter);
		// The Deku layer is removed at once, so it is never drawn and gets no bodies.
		this.map.getLayers().remove(this.map.getLayers().get("Deku"));
		TiledMapTileLayer tiledMapTileLayer = (TiledMapTileLayer) this.map.getLayers().get("Items");
		// A 120-column layer gives 4800 pixels.
		this.levelWidth = 40L * tiledMapTileLayer.getWidth();
		int width = tiledMapTileLayer.getWidth();
		int height = tiledMapTileLayer.getHeight();

		// every filled tile of the "Items" layer becomes a static block
		for (int column = 0; column < width; ++column) {
			for (int row = 0; row < height; ++row) {
				if (tiledMapTileLayer.getCell(column, row) != null) {
					// Tile (column, row) sits at 0.5 × column, 0.5 × row, so tile (4, 2) gets a
					// block whose lower-left corner is at (2.0, 1.0). The 0.48 square leaves a
					// 0.02 gap before the next tile.
					Vector2 tilePosition = new Vector2(0.5F * column, 0.5F * row);
					BodyDef bodyDef = new BodyDef();
					bodyDef.type = BodyDef.BodyType.StaticBody;
					bodyDef.position.set(new Vector2(tilePosition));
					Body body = this.world.createBody(bodyDef);
					PolygonShape shape = new PolygonShape();
					shape.set(new Vector2[] { new Vector2(0.0F, 0.48F), new Vector2(0.48F, 0.48F), new Vector2(0.48F, 0.0F), new Vector2(0.0F, 0.0F) });
					// Box2D mixes friction as the square root of the product of both fixtures, so
					// zero here makes contact with the player frictionless despite the player's
					// 0.8.
					body.createFixture(shape, 0.0F).setFriction(0.0F);
					shape.dispose();
				}
			}
		}

		// Both need the loaded map and remove their own layers afterwards, which keeps the bug and
		// coin marker tiles out of render's tile drawing.
		this.spawnBugs();
		this.spawnCoins();
		this.world.setContactListener(new ContactHandler(this));
		this.levelCompleted = false;
	}

	/**
	 * Creates the dynamic player body at the given point and clears the hit and death flags, so
	 * respawn can call it again after destroying the old body. Fixed rotation keeps the body
	 * upright. The outline is a six-sided shape 0.6 wide and 0.2 tall with bevelled ends, and its
	 * lower-left corner is at the body position.
	 */
	private void spawnPlayer(Vector2 player) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(new Vector2(player));
		this.playerBody = this.world.createBody(bodyDef);
		this.playerBody.setFixedRotation(true);
		CircleShape circleShape = new CircleShape();
		circleShape.setRadius(0.15F);
		circleShape.dispose();
		PolygonShape polygonShape = new PolygonShape();
		polygonShape.set(new Vector2[] { new Vector2(0.1F, 0.0F), new Vector2(0.5F, 0.0F), new Vector2(0.6F, 0.1F), new Vector2(0.6F, 0.1F), new Vector2(0.5F, 0.2F),
				new Vector2(0.1F, 0.2F), new Vector2(0.0F, 0.1F), new Vector2(0.0F, 0.1F) });
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = polygonShape;
		fixtureDef.density = 1.0F;
		fixtureDef.friction = 0.8F;
		fixtureDef.restitution = 0.0F;
		this.playerBody.createFixture(fixtureDef);
		polygonShape.dispose();
		// The player's body holds a string tag as user data, while bug and coin bodies hold their
		// own objects.
		this.playerBody.setUserData("adam");
		this.lastHitTime = 0L;
		this.invincible = false;
		this.dead = false;
	}

	/**
	 * Marks the bug stomped and its body pending destruction. render destroys the body on its next
	 * pass, outside the world step.
	 */
	public static void stompBug(GameObject object, long time) {
		object.stomped = true;
		object.stompTime = time;
		object.bodyPendingDestroy = true;
		if(GameState.soundOn)
			SoundManager.stompSound.play();
	}

	/**
	 * Uses the same deferred removal as stompBug: collected hides the coin, and bodyPendingDestroy
	 * lets render destroy the sensor body once.
	 */
	public static void collectCoin(Trap coin, long time) {
		// score counts collected coins and is the numerator of the coin ratio in render's star
		// rating.
		GameState.score += 1;
		coin.collected = true;
		coin.collectTime = time;
		coin.bodyPendingDestroy = true;
		if(GameState.soundOn)
			SoundManager.coinSound.play();
	}

	/**
	 * Bugs get no body here; render creates one when they come near the camera. The layer is
	 * dropped so its marker tiles are not drawn, and the bug count becomes GameState.bugCount.
	 */
	private void spawnBugs() {
		this.bugs = new ArrayList<>();
		TiledMapTileLayer tiledMapTileLayer = (TiledMapTileLayer) this.map.getLayers().get("Bugs");
		int width = tiledMapTileLayer.getWidth();
		int height = tiledMapTileLayer.getHeight();

		for (int column = 0; column < width; ++column) {
			for (int row = 0; row < height; ++row) {
				if (tiledMapTileLayer.getCell(column, row) != null) {
					// Each bug starts with −0.8 units of x velocity, which is leftwards.
					GameObject object = new GameObject(new Vector2(0.5F * column, 0.5F * row), new Vector2(-0.8F, 0.0F), Assets.boxerAnimation);
					this.bugs.add(object);
				}
			}
		}

		this.map.getLayers().remove(tiledMapTileLayer);
		GameState.bugCount = this.bugs.size();
	}

	/**
	 * Sensor bodies report contacts to the listener without pushing the player. The coin count
	 * becomes GameState.coinCount, the denominator of the coin ratio.
	 */
	private void spawnCoins() {
		this.coins = new ArrayList<>();
		TiledMapTileLayer coinLayer = (TiledMapTileLayer) this.map.getLayers().get("Coins");
		int width = coinLayer.getWidth();
		int height = coinLayer.getHeight();

		for (int column = 0; column < width; ++column) {
			for (int row = 0; row < height; ++row) {
				if (coinLayer.getCell(column, row) != null) {
					Vector2 coinPosition = new Vector2(0.5F * column, 0.5F * row);
					Trap coin = new Trap(coinPosition, Assets.coinAnimation);
					BodyDef bodyDef = new BodyDef();
					bodyDef.type = BodyDef.BodyType.StaticBody;
					bodyDef.position.set(new Vector2(coin.position));
					Body body = this.world.createBody(bodyDef);
					PolygonShape shape = new PolygonShape();
					shape.set(new Vector2[] { new Vector2(0.0F, 0.48F), new Vector2(0.48F, 0.48F), new Vector2(0.48F, 0.0F), new Vector2(0.0F, 0.0F) });
					Fixture fixture = body.createFixture(shape, 0.0F);
					shape.dispose();
					fixture.setFriction(0.0F);
					fixture.setSensor(true);
					coin.body = body;
					coin.body.setUserData(coin);
					this.coins.add(coin);
				}
			}
		}

		this.map.getLayers().remove(coinLayer);
		GameState.coinCount = this.coins.size();
	}

	/**
	 * Moves the player back to ground at or left of its current column, 6 units high. Example: at
	 * x 10.2 the search starts at column 20; if column 20 has ground the new x is 9.7, and if only
	 * column 19 has it the new x is 9.2. x drops 0.5 for every column checked, the one found
	 * included. If no column has ground, the search stops after column 0.
	 */
	public final void respawn() {
		TiledMapTileLayer itemLayer = (TiledMapTileLayer) this.map.getLayers().get("Items");
		int height = itemLayer.getHeight();
		Vector2 spawnPosition = new Vector2(this.playerBody.getPosition().x, 6.0F);

		// walk back to the nearest column that has ground in it
		for (int column = (int) (spawnPosition.x / 0.5F); column >= 0; column--) {
			boolean hasGround = false;
			for (int row = 0; row < height; row++) {
				if (itemLayer.getCell(column, row) != null) {
					hasGround = true;
					break;
				}
			}
			spawnPosition.x -= 0.5F;
			if (hasGround) {
				break;
			}
		}

		// The old body is destroyed before spawnPlayer replaces playerBody, so the world does not
		// keep a second player body.
		this.world.destroyBody(this.playerBody);
		this.spawnPlayer(spawnPosition);
		GameState.resetLevel();
		GameScreen.reduceTimer();
	}

	/**
	 * At most one life is lost per 1500-long window; further hits inside the window are ignored.
	 * Because lastHitTime starts at 0, a hit at time 1500 or earlier costs nothing.
	 */
	public final void takeHit(long time) {
		if (time - this.lastHitTime > 1500L) {
			GameState.lives -= 1;
			this.lastHitTime = time;
			this.invincible = true;
		}

	}

	/**
	 * Runs one frame. A time of 0 or less skips the physics step. camera is in pixels, and
	 * multiplying its x by 0.0125 gives world units.
	 */
	public final void render(SpriteBatch spriteBatch, long time,
			Camera camera) {

		// level end reached: rate the run and unlock the next level
		if ((this.playerBody.getPosition().x >= 0.0125F * this.levelWidth - 5.5F)) {
			if (!this.levelCompleted) {
				// With zero coins or zero bugs a ratio is 0/0, which is NaN. NaN fails both
				// thresholds below, giving one star.
				float coinRatio = (float) GameState.score / GameState.coinCount;
				Log.i("test","drawLevelStar coinF: "+coinRatio);
				float bugRatio = (float) GameState.bounces / GameState.bugCount;
				Log.i("test","drawLevelStar bugsF: "+bugRatio);
				float lifeRatio = (float) GameState.lives / GameState.maxLives;
				Log.i("test","drawLevelStar lastLife: "+lifeRatio);
				// All coins and all bugs stomped with full lives rate 1.0, which is three stars.
				// The same with half the lives rate 0.95, which is two stars.
				float rating = 0.6F * coinRatio + 0.3F * bugRatio + 0.1F * lifeRatio;
				Log.i("test","drawLevelStar ff: "+rating);
				// With all coins, no bugs stomped and full lives the rating is 0.6 + 0 + 0.1 =
				// 0.7, which gives one star.
				if((rating > 0.98F)){
					this.starCount = 3;
				}else if(rating > 0.9F){
					this.starCount = 2;
				}else{
				   this.starCount = 1;
				}
				// levelCompleted makes the rating, the sound and the unlock run only once per
				// level.
				this.levelCompleted = true;
				if(GameState.soundOn)
					SoundManager.levelWinSound.play();
				GameState.state = 40;
				int nextLevel;
				// The next level is capped at 9, the highest level the settings store keeps.
				if (GameState.level + 1 <= 9) {
					nextLevel = GameState.level + 1;
				} else {
					nextLevel = 9;
				}

				Map levelLocks = GameState.levelLocks;
				String lockKey = "levelIsLock" + nextLevel;
				// A stored "1" means locked. The unlock is written both to preferences and to the
				// in-memory map, so the two agree.
				if (((String) levelLocks.get(lockKey)).compareTo("1") == 0) {
					HashMap changes = new HashMap();
					changes.put(lockKey, "0");
					GameState.prefs.setValues(changes);
					levelLocks.put(lockKey, "0");
				}
			}
		}

		if (time > 0L) {
			// A fixed 0.025 step with 6 velocity and 2 position iterations, whatever the frame
			// time.
			this.world.step(0.025F, 6, 2);
			// A near-zero vertical speed counts as standing, and both jump flags are cleared.
			if (Math.abs(this.playerBody.getLinearVelocity().y) < 0.001F) {
				GameState.jumping = false;
				GameState.doubleJumped = false;
			}
		}

		// parallax backgrounds
		float backOffset = 0.04F * (camera.position.x - 400.0F) % Assets.background2.getRegionWidth();
		float backX = camera.position.x - 400.0F - backOffset;
		float backgroundY;
		// Above 240 the backgrounds follow the camera upwards; otherwise they stay at y 0.
		if (camera.position.y > 240.0F) {
			backgroundY = camera.position.y - 240.0F;
		} else {
			backgroundY = 0.0F;
		}

		spriteBatch.draw(Assets.background2, backX, backgroundY);
		// A second copy fills the gap when the first one ends at or before camera x + 400.
		if (Assets.background2.getRegionWidth() + backX <= 400.0F + camera.position.x) {
			spriteBatch.draw(Assets.background2, backX + Assets.background2.getRegionWidth(), backgroundY);
		}

		// The front layer shifts by 0.09 per camera pixel, more than the back layer's 0.04.
		float frontOffset = 0.09F * (camera.position.x - 400.0F) % Assets.background1.getRegionWidth();
		float frontX = camera.position.x - 400.0F - frontOffset;
		spriteBatch.draw(Assets.background1, frontX, backgroundY);
		if (Assets.background1.getRegionWidth() + frontX <= 400.0F + camera.position.x) {
			// The mirrored copy is made once and then reused.
			if (this.flippedBackground == null) {
				this.flippedBackground = new Sprite(Assets.background1);
				this.flippedBackground.flip(true, false);
			}

			spriteBatch.draw(this.flippedBackground, frontX + Assets.background1.getRegionWidth(), backgroundY);
		}

		// visible tile columns of every remaining layer
		int firstColumn = (int) ((camera.position.x - 450.0F) / 40.0F);
		int lastColumn = (int) ((450.0F + camera.position.x) / 40.0F);
		Iterator layers = this.map.getLayers().iterator();

		while (layers.hasNext()) {
			TiledMapTileLayer layer = (TiledMapTileLayer) layers.next();
			int height = layer.getHeight();

			for (int column = firstColumn; column <= lastColumn; ++column) {
				for (int row = 0; row < height; ++row) {
					if (layer.getCell(column, row) != null) {
						spriteBatch.draw(layer.getCell(column, row).getTile().getTextureRegion(), 40L * column, 40L * row);
					}
				}
			}
		}

		for (GameObject bug : this.bugs) {
			// create the bug's body once it comes near the screen
			if (bug.position.x - 0.0125F * camera.position.x <= 6.0F && !bug.hasBody) {
				// The body is made once the bug is no more than 6 units ahead of the camera centre;
				// the view reaches 5.
				bug.hasBody = true;
				BodyDef bodyDef = new BodyDef();
				bodyDef.type = BodyDef.BodyType.DynamicBody;
				bodyDef.position.set(new Vector2(bug.position));
				Body body = this.world.createBody(bodyDef);
				body.setFixedRotation(true);
				CircleShape circleShape = new CircleShape();
				circleShape.setRadius(0.15F);
				circleShape.dispose();
				PolygonShape shape = new PolygonShape();
				shape.set(new Vector2[] { new Vector2(0.1F, 0.0F), new Vector2(0.5F, 0.0F), new Vector2(0.6F, 0.1F), new Vector2(0.6F, 0.1F), new Vector2(0.5F, 0.2F), new Vector2(0.1F, 0.2F), new Vector2(0.0F, 0.1F), new Vector2(0.0F, 0.1F) });
				FixtureDef fixtureDef = new FixtureDef();
				fixtureDef.shape = shape;
				fixtureDef.density = 1.0F;
				fixtureDef.friction = 0.8F;
				fixtureDef.restitution = 0.0F;
				body.createFixture(fixtureDef);
				shape.dispose();
				bug.body = body;
				bug.body.setUserData(bug);
				bug.body.setLinearVelocity(bug.velocity);
			}

			// bodyPendingDestroy is cleared right away, so the same body is not destroyed twice.
			if (bug.stomped && bug.bodyPendingDestroy) {
				this.world.destroyBody(bug.body);
				bug.bodyPendingDestroy = false;
			}

			if (bug.hasBody && !bug.stomped) {
				// A bug that falls below y 0 is stomped too, and its body goes on the next pass.
				if (bug.body.getPosition().y < 0.0F) {
					stompBug(bug, time);
				}

				// turn around when blocked
				if (Math.abs(bug.body.getLinearVelocity().x) < 0.001F
						&& time - bug.lastTurnTime >= 200L) {
					// A stalled bug reverses, and the 200 ms gap stops it flipping again before it
					// regains speed. turnedAround true turns −0.8 into +0.8 and mirrors the sprite.
					bug.turnedAround = !bug.turnedAround;
					bug.lastTurnTime = time;
				}

				float speed = bug.velocity.x;
				int direction = bug.turnedAround ? -1 : 1;
				// The stored −0.8 stays unchanged here; only the sign from turnedAround is applied
				// each frame, and the body's vertical speed is kept.
				bug.body.setLinearVelocity(new Vector2(direction * speed, bug.body.getLinearVelocity().y));
				TextureRegion frame = bug.animation.getFrame(time);
				// Converts world units to pixels at 80 per unit, shifted 0.1 units left. The 64 by
				// 48 sprite is mirrored while turnedAround is set.
				float drawX = (bug.body.getPosition().x - 0.1F) * 80.0F;
				float drawY = (bug.body.getPosition().y + bug.offsetY) * 80.0F;
				spriteBatch.draw(frame.getTexture(), drawX, drawY, 64.0F, 48.0F, 0,
						0, frame.getRegionWidth(),
						frame.getRegionHeight(), bug.turnedAround, false);
			}
		}

		for (Trap coin : this.coins) {
			// A collected coin's body is destroyed on the first pass after collection. coin.body
			// is read further down only for coins that are not collected.
			if (coin.bodyPendingDestroy) {
				this.world.destroyBody(coin.body);
				coin.bodyPendingDestroy = false;
			}

			// Culling uses the coin's tile position and keeps coins within 450 pixels either side
			// of camera x.
			if (!coin.collected && Math.abs(80.0F * coin.position.x - camera.position.x) <= 450.0F) {
				TextureRegion frame = coin.animation.getFrame(time);
				float drawX = 80.0F * (coin.body.getPosition().x - 0.0F);
				float drawY = 80.0F * (coin.offsetY + coin.body.getPosition().y);
				// swing the coins back and forth between -40 and 40 degrees
				this.spinAngle = (float) (this.spinAngle + 0.5 * this.coinDirection);
				if (this.spinAngle > 40.0F) {
					this.coinDirection = -1;
				} else if (this.spinAngle < -40.0F) {
					this.coinDirection = 1;
				}
				// Each coin is drawn 40 by 40 pixels and rotated about its centre, (20, 20).
				spriteBatch.draw(frame, drawX, drawY, 20.0F, 20.0F, 40.0F, 40.0F, 1.0F, 1.0F, this.spinAngle, false);
			}
		}

		// Running out of lives, or time passing 120000, kills the player once. The upward impulse
		// and the sensor fixture let the body drop through the blocks until it reaches the fall
		// check below.
		if ((GameState.lives <= 0 || time > 120000L) && !this.dead) {
			this.dead = true;
			this.invincible = false;
			SoundManager.playDeathSound();
			this.playerBody.applyLinearImpulse(new Vector2(0.0F, 0.4F), this.playerBody.getWorldCenter(), true);
			this.playerBody.getFixtureList().get(0).setSensor(true);
		}

		if (this.playerBody.getPosition().y < 0.0F) {
			if (!this.dead) {
				this.dead = true;
				SoundManager.playDeathSound();
			}

			if (GameState.state != 50) {
				GameState.state = 60;
			}
		}

		// The sprite's pixel position is 0.1 units left and 0.05 units below the body origin.
		float playerX = 80.0F * (this.playerBody.getPosition().x - 0.1F);
		float playerY = 80.0F * (-0.05F + this.playerBody.getPosition().y);
		// Invincibility ends once the same 1500-long window used by takeHit has passed.
		if (this.invincible && time - this.lastHitTime > 1500L) {
			this.invincible = false;
		}

		// blink while invincible
		if (!this.invincible || this.invincible && (time - this.lastHitTime) % 3L == 1L) {
			float scale;
			TextureRegion frame;
			// The jump frame shows while falling, or while rising if GameState.jumping is set.
			// Otherwise the stand frame shows when x speed is near zero, and the run frame when it
			// is not.
			if (!(Math.abs(this.playerBody.getLinearVelocity().y) <= 0.001F)
					&& (GameState.jumping || !(this.playerBody.getLinearVelocity().y >= -0.001F))) {
				frame = Assets.jumpAnimation.getFrame(time);
				scale = 1.3F;
			} else if (Math.abs(this.playerBody.getLinearVelocity().x) < 0.001F) {
				frame = Assets.standAnimation.getFrame(time);
				scale = 1.1F;
			} else {
				frame = Assets.runAnimation.getFrame(time);
				scale = 1.1F;
			}

			if (!GameState.facingRight) {
				// When not facing right, the frame is drawn mirrored. Scale 1.3 gives 78×83 px and 1.1
				// gives 66×70.
				spriteBatch.draw(frame.getTexture(), playerX, playerY, (int) (60.0F * scale), (int) (scale * 64.0F), 0, 0,
						frame.getRegionWidth(), frame.getRegionHeight(), true, false);
			} else {
				spriteBatch.draw(frame, playerX, playerY, (int) (60.0F * scale), (int) (scale * 64.0F));
			}
		}

		this.lastRenderTime = time;
	}
}
