package com.torrenix.util;

public final class ScsMisc {

    /*
     * This function return the indexed section in given string
     * where each section is delimited by char.
     * The index function is implicit included in piece function

     * Es.:
     *  Piece("/abc/yyy/kkk/","/",0) --> ""
     *  Piece("/abc/yyy/kkk/","/",2) --> "abc"
     *  Piece("/abc/yyy/kkk/","/",3) --> "yyy"
     *  Piece("/abc/yyy/kkk/","%",2) --> ""
     */
    public static String Piece(String str, String Char)
    {
        return Piece(str, Char, 1, 1);
    }

    public static String Piece(String str, String Char, int from)
    {
        return Piece(str, Char, from, from);
    }

    /**
     * Sections are numbered from 1. The result runs from section from to section to, inclusive,
     * with the delimiters between them, so Piece("a b c"," ",2,3) gives "b c". It is empty when
     * from is greater than to, when from is past the last section, or when an argument is invalid.
     */
    public static String Piece(String str, String Char, int from, int to)
    {
        String strTemp;
        int indx_from = -1, indx_to = -1;
        int last_indx = -1;
        int seq = 0, offset = 0;
 
        if ((str == null) || (Char == null) || 
            (from < 1) || (to < 1) || 
            (str.length() == 0) || (Char.length() == 0)) {
            return "";
        }
        // The delimiter is appended so that the last section ends with a delimiter like the
        // others.
        strTemp = str+Char;

        while ((last_indx = strTemp.indexOf(Char, last_indx+1)) != -1) {
            seq++;
            if (seq == from) {
                indx_from = offset;
            }
            if (seq == to) {
                indx_to = last_indx;

                break;
            }
            offset = last_indx+1;
        }

        if (indx_from == -1) {
            return "";
        }
        else {
            // When to is past the last section, the result runs to the end, without the appended
            // delimiter.
            if (indx_to == -1) {
                indx_to = strTemp.length()-1;
            }
        }

        return (strTemp.substring(indx_from, indx_to));
    }
    
    /**
     * This method generate a random number between 0 and limit-1
     * @param limit int
     * @return int
     */
    public static int generateRandom(int limit)
    {
        int number;
        float val;

        /* Rounding to float may yield 1.0 */
        val = (float)Math.random();
        if (val == 1) {
            number = limit-1;
        }
        else {
            // val is below 1 here, so the result is at most limit-1. With limit 6 and val 0.5 the
            // number is 3.
            number = (int)(limit*val);
        }

        return number;
    }

    /**
     * This method return the first char of given string
     * @param str String
     * @return String
     */
    public static String strExtract(String str)
    {
        return strExtract(str, 1, 1);
    }

    /**
     * This method return a sub-string in given string from given char position
     * @param str String
     * @param From int
     * @return String
     */
    public static String strExtract(String str, int From)
    {
        return strExtract(str, From, From);
    }

    /**
     * This method return a sub-string in given string 
     * from given char position to other given char position
     * @param str String
     * @param From int
     * @param To int
     * @return String
     */
    public static String strExtract(String str, int From, int To)
    {
        // Positions start at 1 and are inclusive. From below 1 becomes 1, and To past the end
        // becomes the length. strExtract("hello",2,4) gives "ell", and From greater than To gives
        // "".
        int ix, ix2;

        if (From < 1) {
            From = 1;
        }
        ix = From-1;
        if (To > str.length()) {
            To = str.length();
        }
        ix2 = To;
        if (ix > ix2) {
            return "";
        }
        if (ix > str.length()) {
            return "";
        }

        return str.substring(ix, ix2);
    }
}
