/*
 * Prints a fixed version tag string to standard output.
 */
package air.geoegame.sango.googlepaly.en;

public class GetVersionCode {

	
	public static void main (String[] args){
        String tagVersionNum = "2.9.3";
        System.out.println(tagVersionNum);
    }
}
