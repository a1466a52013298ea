package de.m3b.glmconnector.exc;

/**
 * Exception for when bluetooth is not supported by the platform. 
 *
 */
public class BluetoothNotSupportedException extends BluetoothException {
	/**
	 * A fixed version id keeps the serialized form of exceptions stable across recompiles.
	 */
	private static final long serialVersionUID = 1L;
}
