/*
 * Reacts to Box2D contacts between the player body, whose user data is the string "adam", and
 * bodies carrying a GameObject or a Trap as user data. Only beginContact acts, and the other three
 * callbacks are empty. A GameObject contact always stomps the bug, and the player's height
 * relative to the bug decides whether the player also takes a hit or scores a bounce. A Trap
 * contact collects it as a coin. Every outcome is stamped with level.lastRenderTime.
 */
package net.elnevo.monkey;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

final class ContactHandler implements ContactListener {

	final Level level;

	ContactHandler(Level level) {
		this.level = level;
	}

	@Override
	public final void beginContact(Contact contact) {
		Fixture fixA = contact.getFixtureA();
		Fixture fixB = contact.getFixtureB();
		
		Body bodyA = fixA.getBody();
		Body bodyB = fixB.getBody();
		
		// Bodies without user data, such as plain terrain, are ignored. This return also keeps the
		// equals calls below from running on null.
		if( bodyA.getUserData() == null || bodyB.getUserData() == null )return;
	
		// The GameObject tests come before the Trap tests, so each pair is matched against the bug
		// rules first. The height test uses level.playerBody rather than the contacting body. For
		// example, player y 1.50 and bug y 1.49 differ by 0.01, which is at most 0.02, so the
		// player is hit. Player y 1.80 gives 0.30, which counts as a bounce.
		if( bodyA.getUserData() instanceof GameObject && bodyB.getUserData().equals("adam") ) {
			// adam not above the bug?
			if( level.playerBody.getPosition().y - bodyA.getPosition().y <= 0.02f ) {
				// decrease HP
				level.takeHit(level.lastRenderTime);
				// kill the bug
				Level.stompBug( (GameObject)bodyA.getUserData(), level.lastRenderTime );				
			} else {				
				// increase bounces count				
				++GameState.bounces;				
				// kill the bug				
				Level.stompBug( (GameObject)bodyA.getUserData(), level.lastRenderTime );
			}
		} else if( bodyB.getUserData() instanceof GameObject && bodyA.getUserData().equals("adam") ) {
			// Same rule as above with the roles of A and B swapped.
			if( level.playerBody.getPosition().y - bodyB.getPosition().y <= 0.02f ) {
				// decrease HP
				level.takeHit(level.lastRenderTime);
				// kill the bug
				Level.stompBug( (GameObject)bodyB.getUserData(), level.lastRenderTime );
			} else {
				// increase bounces count
				++GameState.bounces;
				// kill the bug
				Level.stompBug( (GameObject)bodyB.getUserData(), level.lastRenderTime );
			}
		} else if( bodyA.getUserData() instanceof Trap && bodyB.getUserData().equals("adam") ) {
			// collect the item
			Level.collectCoin( (Trap)bodyA.getUserData(), level.lastRenderTime );
		} else if( bodyB.getUserData() instanceof Trap && bodyA.getUserData().equals("adam") ) {
			// collect the item
			Level.collectCoin( (Trap)bodyB.getUserData(), level.lastRenderTime );
		}
	}

	@Override
	public final void endContact(Contact contact) {

	}

	@Override
	public final void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public final void postSolve(Contact contact, ContactImpulse impulse) {

	}
}
