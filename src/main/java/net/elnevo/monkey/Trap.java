package net.elnevo.monkey;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Mutable state for a hazard. It starts hidden and alive, with lastHitTime -1 meaning no hit
 * recorded.
 */
public final class Trap {
	public Vector2 position;
	public float elapsed;
	public Animation animation;
	public boolean dead;
	public boolean visible;
	public long lastHitTime;
	public Body body;

	public Trap(final Vector2 position, final Animation animation) {
		this.position = position;
		this.animation = animation;
		this.elapsed = 0;
		this.dead = false;
		this.visible = false;
		this.lastHitTime = -1;
	}
}
