package zallavo.gtpi.util;

import java.util.StringTokenizer;

/**
 * Scompone un testo nei token separati dal delimitatore indicato.
 */
public class ExtStringTokenizer extends StringTokenizer {

	public ExtStringTokenizer(String text, String delimiter) {
		super(text, delimiter);
	}

	/** Ritorna i token del testo in un array */
	public String[] scomponiRecord() {
		String[] tokens = new String[countTokens()];
		for (int i = 0; i < tokens.length; i++)
			tokens[i] = nextToken();
		return tokens;
	}
}
