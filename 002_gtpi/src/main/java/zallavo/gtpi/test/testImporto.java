/*
 * Walks a number string dot by dot and warns on a short remainder. For "1.000.99" the loop yields
 * "000.99" and then "99". Because "99" has at most two characters, it prints "punto errato".
 */
package zallavo.gtpi.test;

public class testImporto {
	public testImporto() {
		String importo = "1.000.99";
		String sub="";
		sub=importo;
		System.out.println("sub prima del do "+sub);
		// The test is > 0 rather than >= 0, so a dot in the first position also ends the loop.
		while(sub.indexOf(".")>0){
			sub = sub.substring(sub.indexOf(".")+1);
			System.out.println("sub nel do "+sub);
			if(sub.length()<=2){
				System.out.println("punto errato");
			}
		}
	}
	
	public static void main(String[] args) {
		testImporto testImporto1 = new testImporto();
	}
}
