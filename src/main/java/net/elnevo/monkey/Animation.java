/*
 * Holds a copied frame list and picks the frame for a timestamp by cycling through it. The index
 * is (time - startTime) / frameDuration, truncated, modulo the frame count. With duration 1000 and
 * 4 frames, each frame lasts 250, so 1100 after startTime gives 4 % 4 = 0.
 */
package net.elnevo.monkey;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public final class Animation {
	public final float duration;
	public final TextureRegion[] frames;
	public final float frameDuration;

	public float offset;
	public TextureRegion getFrame(long systemtime) {
		int currentFrame = (int) ((systemtime - startTime) / frameDuration) % frames.length;

		return frames[currentFrame];
	}

	public long startTime;
	public Vector2 size;
	public Vector2 position;

	public Animation(float duration, TextureRegion[] sourceFrames) {
		this.duration = duration;
		this.frameDuration = this.duration / sourceFrames.length;
		this.frames = new TextureRegion[sourceFrames.length];

		int i = 0;
		for (TextureRegion region : sourceFrames) {
			this.frames[i++] = region;
		}

		this.startTime = 0;
		size = new Vector2(frames[0].getRegionWidth(), frames[0].getRegionHeight());
		position = new Vector2(0, 0);
	}
}
