/*
 * Checks the import path of File > Nuova Fornitura through its closing messages. A first import
 * writes the supply and its index files under serial; a repeat, a supply of another tax year and
 * two corrupted files are refused. The last step puts three stray bytes in FORNITURE and checks
 * that the failing import leaves that file byte for byte as it was.
 */
package zallavo.gtpi.grafica;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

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

		// records of 1898 characters and CR LF: a C where a B is due, then a B with no C
		assertEquals("File fornitura corrotto", importa(riscrivi(fornitura("f3.txt", "PTI05", "UNIPF", "PTI0500003", 2),
				t -> t.substring(0, 1900) + t.substring(3800))));
		// The A record's four-digit count at offset 68 goes from 0002 to 0001. The fifth record,
		// the C of the second declaration, is dropped, which leaves a B with no C.
		assertEquals("File fornitura corrotto", importa(riscrivi(fornitura("f4.txt", "PTI05", "UNIPF", "PTI0500004", 2),
				t -> t.substring(0, 68) + "0001" + t.substring(72, 4 * 1900) + t.substring(5 * 1900))));

		File forniture = new File(serial, "FORNITURE");
		Files.write(forniture.toPath(), new byte[] { 1, 2, 3 });
		assertEquals("Si è verificato un errore durante il caricamento della fornitura",
				importa(fornitura("f5.txt", "PTI05", "UNIPF", "PTI0500005", 1)));
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(forniture.toPath()));
	}
}
