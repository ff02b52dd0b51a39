/*
 * One dictionary row; its fields default to empty strings rather than null.
 */
package uhs.tayar.myanmar.pali.dictionary.reference.DTO;

public class PaliDictionary {

	public PaliDictionary() {
	}

	public String strPali = "";
	public String strMyanmar = "";
	public String strPaliMM = "";
	public String strSymbol = "";
}
