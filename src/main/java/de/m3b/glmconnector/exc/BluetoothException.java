package de.m3b.glmconnector.exc;

/**
 * Base class for bluetooth exceptions.
 *
 */
public class BluetoothException extends Exception {
	/**
	 * A fixed version id keeps the serialized form of exceptions stable across recompiles.
	 */
	private static final long serialVersionUID = 1L;
}
