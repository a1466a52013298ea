package de.m3b.glmconnector;

import com.bosch.mtprotocol.glm100C.message.edc.EDCInputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncInputMessage;

import java.util.Locale;

/**
 * Keeps the result data from the GLM.
 * 
 */
public class GLMResult {

    /**The result value.*/
    public float Result;
    
    /**The distance reference type of the distance measurement.*/
    public int DistReference;

    /**Initializes the result of a synchronous measurement.
     * @param result Returned result of a synchronous measurement.
     */
    public GLMResult(SyncInputMessage result){
    	// The result and its distance reference are copied once, when the object is built.
    	this.Result = result.getResult();
    	this.DistReference = result.getDistReference();
    }
    
    /**Initializes the result of an extended distance measurement.
     * @param result Returned result of an extended distance measurement.
     */
    public GLMResult(EDCInputMessage result){
    	this.Result = result.getResult();
    	// Extended measurements report a reference edge, which is stored in the same field as the
    	// synchronous distance reference.
    	this.DistReference = result.getRefEdge();
    }
    
    @Override
	public String toString() {
		// Locale.US keeps a dot as the decimal separator on every device, e.g. 1.5 prints as
		// "1.500000".
		return "[result=" + String.format(Locale.US, "%f", Result) + ", distReference=" + DistReference + "]";
	}
}
