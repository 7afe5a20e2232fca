package net.elnevo.monkey;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Mutable state for a coin. It starts uncollected, with collectTime -1 meaning not collected yet.
 */
public final class Trap {
	public Vector2 position;
	public float offsetY;
	public Animation animation;
	public boolean collected;
	public boolean bodyPendingDestroy;
	public long collectTime;
	public Body body;

	public Trap(final Vector2 position, final Animation animation) {
		this.position = position;
		this.animation = animation;
		this.offsetY = 0;
		this.collected = false;
		this.bodyPendingDestroy = false;
		this.collectTime = -1;
	}
}
