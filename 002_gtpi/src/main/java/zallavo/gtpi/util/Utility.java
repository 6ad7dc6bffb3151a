/*
 * Static string helpers for display: stripping and adding leading zeros, formatting amounts with
 * '.' for thousands and ',' for decimals, replacing spaces or substrings, centring, spacing out
 * characters and shortening a name field. Each method works only on its arguments and keeps no
 * state.
 */
package zallavo.gtpi.util;

public class Utility {
    private static final boolean DEBUG_ON = false;

    /**
     * Strips leading '0' characters: "007" gives "7", and an all-zero string gives "0" rather than
     * an empty result.
     */
    public static String eliminaZeriPrefissi(String valore) {
        char[] caratteri = valore.toCharArray();
        int pos = 0;
        while (pos < caratteri.length) {
            if (caratteri[pos] != '0') break;
            ++pos;
        }
        if (pos == valore.length()) {
            return "0";
        }
        return valore.substring(pos, valore.length());
    }

    /**
     * Left-pads with zeros to three characters: "5" gives "005" and "42" gives "042"; three or
     * more characters come back unchanged.
     */
    public static String inserisciZeriPrefissi(String val) {
        String valore = val;
        String appValore = val;
        for (int i = valore.length(); i < 3; ++i) {
            appValore = "0" + appValore;
        }
        return appValore;
    }

    /**
     * Without a '.', virgola false reads the digits as cents, so "12345" splits before its last
     * two digits into "123,45" and "5" becomes "0,05". With virgola true the digits are whole
     * units, so "1234" gives "1.234,00". With a '.' and virgola true, "1234.5" gives "1.234,50",
     * because a single decimal digit is padded to two.
     */
    public static String formattaImportoEuroPerUI(String valore, boolean virgola) {
        int ind_decimale = valore.indexOf(".");
        if (ind_decimale == -1) {
            // Cents below one euro get their leading zeros back: "5" is read as "005".
            while (!virgola && valore.length() < 3) {
                valore = "0".concat(valore);
            }
            ind_decimale = valore.length();
            if (!virgola) {
                ind_decimale -= 2;
            }
        }
        String valore1 = Utility.formattaImportoLirePerUI(valore.substring(0, ind_decimale));
        String valore2 = "";
        if (ind_decimale < valore.length() - 1) {
            if (virgola) {
                ++ind_decimale;
            }
            valore2 = valore.substring(ind_decimale, valore.length());
        }
        if (valore2.equals("")) {
            valore2 = valore2.concat("00");
        }
        if (valore2.length() == 1) {
            valore2 = valore2.concat("0");
        }
        valore = valore1 + "," + valore2;
        return valore;
    }

    /**
     * Inserts a '.' every three digits counting from the right and keeps a leading '-' outside the
     * groups: "-1234567" becomes "1234.567", then "1.234.567", giving "-1.234.567".
     */
    public static String formattaImportoLirePerUI(String valore) {
        String importo = "";
        String segno = "";
        if (valore.charAt(0) == '-') {
            importo = valore.substring(1);
            segno = "-";
        } else {
            importo = valore;
            segno = "";
        }
        int i = importo.length();
        while (i > 3) {
            importo = importo.substring(0, i - 3) + "." + importo.substring(i - 3, importo.length());
            i -= 3;
        }
        valore = segno + importo;
        return valore;
    }

    /**
     * Builds a new string with every space replaced by valueReplace; "a b" with "_" gives "a_b".
     */
    public static String replaceString(String path, String valueReplace) {
        char[] list = path.toCharArray();
        String valueString = new String(" ");
        char valueRif = valueString.charAt(0);
        char value = ' ';
        String valueReturn = "";
        for (int j = 0; j < path.length(); ++j) {
            value = list[j];
            if (value == valueRif) {
                valueReturn = valueReturn + valueReplace;
                continue;
            }
            valueReturn = valueReturn + value;
        }
        return valueReturn;
    }

    /**
     * Adds the same number of spaces on each side: spazio minus the trimmed length, halved and
     * rounded down. "AB" with 7 gives "  AB  ", six characters; a string as wide as spazio or
     * wider comes back unchanged.
     */
    public static String centra(String stringa, int spazio) {
        int spazi = (spazio - stringa.trim().length()) / 2;
        for (int i = 0; i < spazi; ++i) {
            stringa = " " + stringa + " ";
        }
        return stringa;
    }

    /**
     * Follows every character with a space, the last one included: "ABC" gives "A B C ".
     */
    public static String CF_spaziato(String stringa, String parametro) {
        String c = "";
        String str = "";
        for (int i = 0; i < stringa.length(); ++i) {
            c = stringa.charAt(i) + " ";
            str = str.concat(c);
        }
        return str;
    }

    /**
     * Needs at least 44 characters. The first 24 are cut at the first pair of spaces, and
     * characters 24 to 43 follow. "ROSSI" padded to 24 gives "ROSSI " with one separating space
     * kept; with no double space, all 24 characters stay.
     */
    public static String compattaNome(String denom) {
        String compattato = "";
        String appo = "";
        String s1 = denom.substring(0, 24);
        String s2 = denom.substring(24, 44);
        appo = s1;
        for (int i = 1; i < 24; ++i) {
            if (s1.charAt(i) != ' ' || s1.charAt(i - 1) != ' ') continue;
            appo = s1.substring(0, i);
            break;
        }
        compattato = appo.concat(s2);
        return compattato;
    }

    /**
     * Replaces every non-overlapping match from left to right: replace("a--b--", "--", "+") gives
     * "a+b+". A null source gives "".
     */
    public static String replace(String source, String pattern, String replace) {
        if (source != null) {
            int len = pattern.length();
            StringBuffer sb = new StringBuffer();
            int found = -1;
            int start = 0;
            while ((found = source.indexOf(pattern, start)) != -1) {
                sb.append(source.substring(start, found));
                sb.append(replace);
                start = found + len;
            }
            sb.append(source.substring(start));
            return sb.toString();
        }
        return "";
    }

    /**
     * Turns every 'Ü' into 'U' and every 'ü' into 'u' and leaves other characters as they are; a
     * null source gives "".
     */
    public static String charReplace(String source) {
        String newStr = source;
        if (source != null) {
            int len = source.length();
            for (int i = 0; i < len; ++i) {
                if (source.charAt(i) == '\u00dc') {
                    newStr = newStr.replace(source.charAt(i), 'U');
                }
                if (source.charAt(i) != '\u00fc') continue;
                newStr = newStr.replace(source.charAt(i), 'u');
            }
            return newStr;
        }
        return "";
    }

    private static void dp(String pS) {
        System.out.println("Utility --> " + pS);
    }

}
