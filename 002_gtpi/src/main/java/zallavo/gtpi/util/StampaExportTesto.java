/*
 * Fills an HTML template with the data of one declaration. readWorkWriteHtml() reads the template
 * into a single string, elaboraHTML() replaces its placeholders with values from the field table
 * and from the Dichiarazione, and writeHTMLFile() writes the result to the output path. The
 * five-argument constructor must set the paths and data first; with the no-argument constructor
 * both paths stay empty and the table and declaration stay null.
 */
package zallavo.gtpi.util;

import zallavo.gtpi.beans.Dichiarazione;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

public class StampaExportTesto {
    private static final boolean DEBUG_ON = true;
    private String percorsoIn = "";
    private String percorsoOut = "";
    private Dichiarazione dichiarazione = null;
    private Hashtable campi_prospetto = null;

    public StampaExportTesto() throws IOException, FileNotFoundException {
    }

    public StampaExportTesto(String percorsoIn, String percorsOut, String file, Hashtable campi, Dichiarazione dic) throws IOException, FileNotFoundException {
        // Folders are joined to the name with nothing between them, so they must end with a
        // separator: "/in/" with "p1" gives "/in/p1.htm", and "/out/" gives "/out/p1_OUT.htm".
        this.percorsoIn = percorsoIn + file + ".htm";
        this.percorsoOut = percorsOut + file + "_OUT.htm";
        this.dichiarazione = dic;
        this.campi_prospetto = campi;
    }

    public void readWorkWriteHtml() throws IOException, FileNotFoundException {
        String html = this.readHTMLFile(this.percorsoIn);
        String htmlVal = this.elaboraHTML(html);
        this.writeHTMLFile(this.percorsoOut, htmlVal);
    }

    // Sostituisce i segnaposto "$xxxxxx" (campi del prospetto) e "#xxxxxxx" (dati della dichiarazione)
    private String elaboraHTML(String html) throws IOException, FileNotFoundException {
        String appoHtml = "";
        // j marks the start of template text not yet copied; each placeholder first copies html
        // from j up to itself, then moves j past itself.
        int j = 0;
        for (int i = 0; i < html.length(); ++i) {
            String key;
            if (html.charAt(i) == '$') {
                appoHtml = appoHtml + html.substring(j, i);
                // A $ placeholder is the $ and a six-character key: for "$AB1234x" the key is
                // "AB1234" and copying resumes at "x".
                j = i + 7;
                key = html.substring(i + 1, i + 7);
                String prova = (String)this.campi_prospetto.get(key);
                String spazio = "&nbsp;";
                // Values must be at least 16 characters long. A lone leading space, or a space at
                // index 15 after a non-space, becomes &nbsp; so that trim() keeps it.
                if (prova != null) {
                    String s1 = prova.substring(0, 1);
                    String s2 = prova.substring(1, 2);
                    String s3 = prova.substring(14, 15);
                    String s4 = prova.substring(15, 16);
                    if (!s3.equalsIgnoreCase(" ") && s4.equalsIgnoreCase(" ")) {
                        prova = prova.substring(0, 15);
                        prova = prova.concat(spazio);
                    }
                    // For M730, any space at index 15 cuts the value to 15 characters plus &nbsp;,
                    // before a leading &nbsp; shifts the characters.
                    if (Costants.MODELLO.getcodice().equalsIgnoreCase("M730") && s4.equalsIgnoreCase(" ")) {
                        prova = prova.substring(0, 15);
                        prova = prova.concat(spazio);
                    }
                    if (s1.equalsIgnoreCase(" ") && !s2.equalsIgnoreCase(" ")) {
                        prova = prova.substring(1);
                        prova = spazio.concat(prova);
                    }
                }
                // prova is null only when the key is missing from the table, so this test agrees
                // with the null check above.
                if (this.campi_prospetto.get(key) != null) {
                    appoHtml = appoHtml.concat(prova.trim());
                } else {
                    // A key with no value prints a single &nbsp;.
                    appoHtml = appoHtml.concat("&nbsp;");
                }
            }
            // After a $ placeholder the same character cannot be '#', so the loop moves on to the
            // next character.
            if (html.charAt(i) != '#') continue;
            appoHtml = appoHtml + html.substring(j, i);
            // A # placeholder is the # and a seven-character key such as "#codfisc". A key not
            // matched below is dropped with nothing written in its place.
            j = i + 8;
            key = html.substring(i + 1, i + 8);
            if (key.equals("codfisc")) {
                appoHtml = appoHtml.concat(this.dichiarazione.getCodice_fiscale_contr());
                continue;
            }
            if (key.equals("denomcf")) {
                appoHtml = appoHtml.concat(this.dichiarazione.getDenom_contr());
                continue;
            }
            if (key.equals("prottel")) {
                appoHtml = appoHtml.concat(this.dichiarazione.getId());
                continue;
            }
            if (key.equals("num_com")) {
                appoHtml = appoHtml.concat(this.dichiarazione.getNum_com());
                continue;
            }
            if (!key.equals("nomemod")) continue;
            appoHtml = appoHtml.concat(Costants.MODELLO.getdescrizione());
        }
        // Copies the text after the last placeholder; with no placeholders this is the whole
        // template.
        appoHtml = appoHtml.concat(html.substring(j));
        return appoHtml;
    }

    private String readHTMLFile(String percorsoIn) throws IOException, FileNotFoundException {
        String str = "";
        String str2 = "";
        BufferedReader br = new BufferedReader(new FileReader(percorsoIn));
        // readLine() strips line terminators, and the lines are joined with nothing between them,
        // so the output has no line breaks.
        while ((str = br.readLine()) != null) {
            str2 = str2 + str;
        }
        br.close();
        return str2;
    }

    private void writeHTMLFile(String percorsoOut, String html) throws IOException, FileNotFoundException {
        // FileWriter replaces any existing file and writes in the platform's default charset.
        PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(percorsoOut)));
        out.print(html);
        out.flush();
        out.close();
    }
}
