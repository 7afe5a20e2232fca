package net.elnevo.monkey;

import com.badlogic.gdx.Game;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide static state. prefs must be set before init runs, because init loads level progress
 * from it.
 */
public final class GameState {
	public static int state;
	
	public static LevelRenderer sceneManager;
	public static ValueStore prefs;	
	public static Level currentLevel;
	
	public static int level;
	public static int lives;	
	public static int score;
	public static int hits;
	public static int bounces;
	public static int retries;
	public static boolean soundOn;
	
	public static Map levelStars;
	public static Map levelLocks;
		
	public static long elapsedTime = 0;
	public static int maxLives = 3;
	public static boolean dead = false;
	public static boolean finished = false;
	public static boolean ready = true;
	public static boolean active = true;
	
	/**
	 * Fills levelStars and levelLocks for levels 1 to 9 only. Missing stars default to "0", and
	 * missing locks to "1" except level 1. If getValues returns null, both maps keep their earlier
	 * contents.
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
	
	public static void init(Game owner) {
		// level select state
		state = 10;
		sceneManager = new LevelRenderer(owner);
		
		level = 1;
		lives = 3;		
		soundOn = true;
		elapsedTime = 0;
		
    	dead = false;
    	finished = false;
    	ready = true;
    	active = true;
    	
    	score = 0;
    	bounces = 0;
    	hits = 0;
    	retries = 0;
    	
    	loadLevelProgress();
	}
	
	/**
	 * Restores lives and flags only; score, bounces, hits and retries are kept.
	 */
	public static void resetLevel() {
		lives = maxLives;
		elapsedTime = 0;
    	dead = false;
    	finished = false;
    	ready = true;
    	active = true;
	}
}
