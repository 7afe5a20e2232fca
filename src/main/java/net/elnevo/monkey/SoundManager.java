package net.elnevo.monkey;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public final class SoundManager {
	public static Sound jumpSound;
	public static Sound coinSound;	
	public static Sound deathSound;
	public static Sound winSound;	
	public static Sound hitSound;
	public static Sound clickSound;
	public static Sound buttonSound;
	
	public static Music bgMusic;
	
	/**
	 * Always plays jumpSound, and only while soundOn is true.
	 */
	public static void playSound() {
		if( GameState.soundOn ) {
			jumpSound.play();
		}
	}

	public static void playMusic() {
		// The isPlaying check stops repeated calls from restarting the track.
		if( GameState.soundOn && !bgMusic.isPlaying() ) {
			bgMusic.play();
		}
	}
}
