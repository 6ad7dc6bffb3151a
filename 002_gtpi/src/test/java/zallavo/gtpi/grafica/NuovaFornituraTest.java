package zallavo.gtpi.grafica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** File > Nuova Fornitura. */
public class NuovaFornituraTest extends GtpiTestSupport {

	@Test
	public void importsOnceAndRefusesTheSameSupplyOrAnotherYear() throws Exception {
		start();
		assertEquals("Fornitura caricata con successo", importa(fornitura("f1.txt", "PTI05", "UNIPF", "PTI0500001", 2)));
		File serial = new File(userDir(), "serial");
		assertTrue(new File(serial, "PTI0500001000").isFile());
		assertTrue(new File(serial, "FORNITURE").isFile());
		assertTrue(new File(serial, "SMARTFILE").isFile());

		assertEquals("Fornitura già caricata", importa(new File(workDir, "f1.txt")));
		assertEquals("Fornitura relativa ad anno di imposta errato",
				importa(fornitura("f2.txt", "PTI04", "UNIPF", "PTI0500002", 1)));
	}
}
