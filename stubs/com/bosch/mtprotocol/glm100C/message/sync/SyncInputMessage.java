// Stand-in for a message of the meter's protocol library, which no registry serves.
package com.bosch.mtprotocol.glm100C.message.sync;

/** A measurement result, as the meter sent it. */
public class SyncInputMessage {
	private float result;
	private int distReference;

	/** @return the measured value. */
	public float getResult() {
		return result;
	}

	/** @param result the measured value. */
	public void setResult(float result) {
		this.result = result;
	}

	/** @return the distance reference type. */
	public int getDistReference() {
		return distReference;
	}

	/** @param distReference the distance reference type. */
	public void setDistReference(int distReference) {
		this.distReference = distReference;
	}
}
