/*
 * Shared gravity vector of 9.8 pointing straight down.
 */
package net.elnevo.monkey;

import com.badlogic.gdx.math.Vector2;

public final class Physics {
	public static final Vector2 gravity = new Vector2(0, -9.8f);
}
