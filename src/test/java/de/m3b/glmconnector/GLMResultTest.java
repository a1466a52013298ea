/*
 * Checks that GLMResult keeps the value and reference of both message kinds, and how its toString
 * prints them.
 */
package de.m3b.glmconnector;

import static org.junit.Assert.assertEquals;

import com.bosch.mtprotocol.glm100C.message.edc.EDCInputMessage;
import com.bosch.mtprotocol.glm100C.message.sync.SyncInputMessage;

import java.util.Locale;

import org.junit.Test;

public class GLMResultTest {

	@Test
	public void keepsResultAndReference() {
		Locale before = Locale.getDefault();
		// Under a German default locale a float would print with a decimal comma, so the expected
		// "1.500000" checks that toString keeps a point; finally restores the locale for other
		// tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			SyncInputMessage sync = new SyncInputMessage();
			sync.setResult(1.5f);
			sync.setDistReference(2);
			assertEquals("[result=1.500000, distReference=2]", new GLMResult(sync).toString());
		} finally {
			Locale.setDefault(before);
		}
		EDCInputMessage edc = new EDCInputMessage();
		edc.setResult(3.25f);
		edc.setRefEdge(1);
		GLMResult fromEdc = new GLMResult(edc);
		// A delta of 0 needs exact equality, which holds because 3.25 is exact in binary.
		assertEquals(3.25f, fromEdc.Result, 0f);
		assertEquals(1, fromEdc.DistReference);
	}
}
