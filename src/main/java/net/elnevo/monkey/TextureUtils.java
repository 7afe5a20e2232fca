/*
 * Loads images into linear-filtered texture regions, and hit-tests a point against a SpriteItem's
 * rectangle.
 */
package net.elnevo.monkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public final class TextureUtils {
	public static TextureRegion loadTexture(String location) {
		Texture texture;
		// With a 1000-byte file, the Pixmap is decoded from offset 8 for 992 bytes.
		byte[] bytes = Gdx.files.internal(location).readBytes();
		
		// the image data starts after an 8-byte header
		final Pixmap pixmap = new Pixmap(bytes, 8, bytes.length - 8);
		// The Texture holds its own copy of the pixels, so the Pixmap can be disposed right after
		// the Texture is built.
		texture = new Texture(pixmap);
		pixmap.dispose();
		texture.setFilter( Texture.TextureFilter.Linear, Texture.TextureFilter.Linear );
		return new TextureRegion(texture);
	}
	
	/**
	 * The inequalities are strict, so edge points count as outside. For position (10,20) and size
	 * (30,40), x=10 misses, while (25,30) hits.
	 */
	public static boolean isPointInside(Vector3 point, SpriteItem entity) {
		return point.x > entity.position.x
				&& point.x < entity.position.x + entity.size.x
				&&  point.y > entity.position.y
				&&  point.y < entity.position.y + entity.size.y;   
	}
}
