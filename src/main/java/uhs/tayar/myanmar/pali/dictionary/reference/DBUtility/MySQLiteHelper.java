package uhs.tayar.myanmar.pali.dictionary.reference.DBUtility;

import java.io.File;

/**
 * Names the schema of the bundled UHS_DB.sqlite asset. COL_PALI reads the column "eng".
 */
public class MySQLiteHelper {

	public static final String COL_MYANMAR = "myanmar";
	public static final String COL_PALI = "eng";
	public static final String COL_PALI_MM = "col_2";
	public static final String COL_SYM = "col_3";
	public static final String TABLE_NAME = "UHS_DICT";
	/**
	 * Order matters: DBHelper reads cursor columns by index in exactly this order.
	 */
	public static final String[] allColumns = { COL_PALI, COL_MYANMAR, COL_PALI_MM, COL_SYM };
	public static String myPackage = "uhs.tayar.myanmar.pali.dictionary.reference";
	/**
	 * The directory where getReadableDatabase creates this package's database; DBHelper sets it
	 * from the context, and this is only its value on a device.
	 */
	public static String DB_PATH = "/data/data/" + myPackage + "/databases/";
	public static String DB_NAME = "UHS_DB.sqlite";

	public static boolean checkDBFileExist() {
		String outFileName = DB_PATH + DB_NAME;
		File f = new File(outFileName);
		// isFile, so a directory of that name counts as absent.
		return f.isFile();
	}
}
