/*
 * Holds the game's shared state in static fields read and written by the screens, renderer and
 * contact handler. The state field carries the screen phase: 10 level select, 20 playing, 30
 * paused, 40 cleared, 50 finished, 60 revive, 70 unlock dialog. Progress for levels 1 to 9 lives
 * in levelStars and levelLocks as String values keyed by name. prefs must be assigned before init
 * runs.
 */
package net.elnevo.monkey;

import com.badlogic.gdx.Game;

import java.util.HashMap;
import java.util.Map;

public final class GameState {
	public static int state;
	
	public static LevelRenderer sceneManager;
	public static ValueStore prefs;	
	public static Level currentLevel;
	
	public static int level;
	public static int lives;	
	public static int score;
	public static int coinCount;
	public static int bounces;
	public static int bugCount;
	public static boolean soundOn;
	
	public static Map levelStars;
	public static Map levelLocks;
		
	public static long lastJumpTime = 0;
	public static int maxLives = 3;
	public static boolean jumping = false;
	public static boolean doubleJumped = false;
	public static boolean jumpReleased = true;
	public static boolean facingRight = true;
	
	/**
	 * Rebuilds both maps for i = 1..9, for example "levelStar3" and "levelIsLock3". A missing star
	 * entry becomes "0". A lock value of "1" means locked. If getValues returns null, the maps
	 * keep whatever they held before.
	 */
	public static void loadLevelProgress(){
		Map prefValues = prefs.getValues();
		if(prefValues != null) {
			levelStars = new HashMap();
			levelLocks = new HashMap();			
			for(int i=1; i < 10; i++) {
				String pName = "levelStar" + i;
				if( prefValues.containsKey(pName) == true ) {
					levelStars.put(pName, prefValues.get(pName));
				} else {
					levelStars.put(pName, "0");
				}
				pName = "levelIsLock" + i;
				if( prefValues.containsKey(pName) == true ) {
					levelLocks.put(pName, prefValues.get(pName));
				} else {
					//第一关默认开放
					if( i == 1 ) {
						levelLocks.put(pName, "0");
					} else {
						levelLocks.put(pName, "1");
					}
				}				
			}
		}
	}
	
	/**
	 * Order matters here: the counters and flags are reset first, and loadLevelProgress runs last,
	 * dereferencing prefs.
	 */
	public static void init(Game owner) {
		// level select state
		state = 10;
		sceneManager = new LevelRenderer(owner);
		
		level = 1;
		lives = 3;		
		soundOn = true;
		lastJumpTime = 0;
		
    	jumping = false;
    	doubleJumped = false;
    	jumpReleased = true;
    	facingRight = true;
    	
    	score = 0;
    	bounces = 0;
    	coinCount = 0;
    	bugCount = 0;
    	
    	loadLevelProgress();
	}
	
	/**
	 * Restores lives and flags only; score, bounces, coinCount and bugCount are kept.
	 */
	public static void resetLevel() {
		lives = maxLives;
		lastJumpTime = 0;
    	jumping = false;
    	doubleJumped = false;
    	jumpReleased = true;
    	facingRight = true;
	}
}
