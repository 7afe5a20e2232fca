/*
 * A drawable texture region with a position, size and replaceable velocity. The one-argument
 * constructor sizes it to the region's pixel size at the origin, and the other takes explicit
 * bounds. Sorting orders items by ascending zOrder, which defaults to 1000.
 */
package net.elnevo.monkey;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public final class SpriteItem implements Comparable<SpriteItem> {
	@Override
	public final int compareTo(SpriteItem another) {
		return zOrder - another.zOrder;
	}

	public Vector2 velocity;
	public final TextureRegion region;
	public final Vector2 size;
	public final Vector2 position;
	public long timeStamp = -1;
	public boolean active = false;
	public int zOrder = 1000;

	public SpriteItem(final TextureRegion region) {
		this.region = region;
		this.position = new Vector2(0, 0);
		this.size = new Vector2(this.region.getRegionWidth(), this.region.getRegionHeight());
		this.velocity = new Vector2(0, 0);
	}

	public SpriteItem(final TextureRegion region, final float x, final float y, final float width, final float height) {
		this.region = region;
		this.position = new Vector2(x, y);
		this.size = new Vector2(width, height);
		this.velocity = new Vector2(0, 0);
	}
}
