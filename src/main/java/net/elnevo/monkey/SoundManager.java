/*
 * Holds the game's sounds and background music in static fields, which stay null until assigned.
 * Each play call is gated by GameState.soundOn.
 */
package net.elnevo.monkey;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public final class SoundManager {
	public static Sound deathSound;
	public static Sound coinSound;	
	public static Sound jumpSound;
	public static Sound gameOverSound;	
	public static Sound stompSound;
	public static Sound clickSound;
	public static Sound levelWinSound;
	
	public static Music bgMusic;
	
	/**
	 * Always plays deathSound, and only while soundOn is true.
	 */
	public static void playDeathSound() {
		if( GameState.soundOn ) {
			deathSound.play();
		}
	}

	/**
	 * The isPlaying check lets callers invoke this every frame without restarting the track.
	 */
	public static void playMusic() {
		if( GameState.soundOn && !bgMusic.isPlaying() ) {
			bgMusic.play();
		}
	}
}
