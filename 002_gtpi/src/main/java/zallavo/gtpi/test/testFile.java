/*
 * Moves the file at FILE_SER_PATH to a file called serial under FILE_EXP_PATH using File.renameTo,
 * after printing both paths; the Frame itself is never shown.
 */
package zallavo.gtpi.test;

import zallavo.gtpi.util.Costants;

import java.awt.Frame;
import java.io.File;

/**
 * Classe di prova
 */
public class testFile extends Frame {

  public testFile() {
  	File pippo = new File(Costants.FILE_SER_PATH);
  	// The name is appended directly, so FILE_EXP_PATH needs a trailing separator for the file to
  	// land inside that directory.
  	File pluto = new File(Costants.FILE_EXP_PATH+"serial");
  	System.err.println("ORIFINE"+Costants.FILE_SER_PATH );
  	System.err.println("Destinazione" +Costants.FILE_EXP_PATH+"serial" );
 	pippo.renameTo(pluto);
  }

  public static void main(String[] args) {
    testFile testFile1 = new testFile();
	}
}
