/*
 * Contract for a store that reads and writes string values keyed by K.
 */
package net.elnevo.monkey;

import java.util.Map;

public interface ValueStore<K> {
	public abstract Map<K, String> getValues();

	public abstract void setValues(Map<K, String> values);
}
