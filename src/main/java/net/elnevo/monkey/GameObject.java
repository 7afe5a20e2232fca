package net.elnevo.monkey;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Mutable state for a bug. It starts without a body, not stomped and walking left, and stompTime
 * -1 means no stomp recorded. position and velocity are kept as passed, not copied.
 */
public final class GameObject {
	public Body body;
	public boolean turnedAround;
	public boolean bodyPendingDestroy;
	public boolean hasBody;
	public boolean stomped;
	public long stompTime;
	public long lastTurnTime;
	public float offsetY;
	public Vector2 position;
	public Vector2 velocity;
	public Animation animation;

	public GameObject(final Vector2 position, final Vector2 velocity, final Animation animation) {
		this.position = position;
		this.velocity = velocity;
		this.animation = animation;
		this.lastTurnTime = 0;
		this.bodyPendingDestroy = false;
		this.turnedAround = false;
		this.hasBody = false;
		this.offsetY = 0;
		this.stomped = false;
		this.stompTime = -1;
	}
}
