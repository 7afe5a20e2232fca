package net.elnevo.monkey;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Mutable state for a moving object. It starts hidden, alive and off the ground, and lastTouchTime
 * -1 means no touch recorded. position and velocity are kept as passed, not copied.
 */
public final class GameObject {
	public Body body;
	public boolean dead;
	public boolean visible;
	public boolean jumping;
	public boolean onGround;
	public long lastTouchTime;
	public long spawnTime;
	public float rotation;
	public Vector2 position;
	public Vector2 velocity;
	public Animation animation;

	public GameObject(final Vector2 position, final Vector2 velocity, final Animation animation) {
		this.position = position;
		this.velocity = velocity;
		this.animation = animation;
		this.spawnTime = 0;
		this.visible = false;
		this.dead = false;
		this.jumping = false;
		this.rotation = 0;
		this.onGround = false;
		this.lastTouchTime = -1;
	}
}
