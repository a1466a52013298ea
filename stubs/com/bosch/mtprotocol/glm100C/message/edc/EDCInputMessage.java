// Stand-in for a message of the meter's protocol library, which no registry serves.
package com.bosch.mtprotocol.glm100C.message.edc;

/** A measurement result, as the meter sent it. */
public class EDCInputMessage {
	private float result;
	private int refEdge;

	/** @return the measured value. */
	public float getResult() {
		return result;
	}

	/** @param result the measured value. */
	public void setResult(float result) {
		this.result = result;
	}

	/** @return the reference edge. */
	public int getRefEdge() {
		return refEdge;
	}

	/** @param refEdge the reference edge. */
	public void setRefEdge(int refEdge) {
		this.refEdge = refEdge;
	}
}
