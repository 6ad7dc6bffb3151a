/*
 * Shared constants: four report titles and the index constants that select each one from the
 * array.
 */
package zallavo.gtpi.util.constant;

public interface Costanti {

	public static final String[] titoli = {"Prospetto A", "Prospetto B", "Prospetto C", "Prospetto D"};
	/**
	 * Each value is its title's position in titoli, so titoli[PROSPETTO_C] gives "Prospetto C".
	 */
	public static final int PROSPETTO_A = 0;
	public static final int PROSPETTO_B = 1;
	public static final int PROSPETTO_C = 2;
	public static final int PROSPETTO_D = 3;
}
