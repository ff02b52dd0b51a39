/*
 * Caches a row's views, and the strings of the entry it shows, on the row through setTag.
 */
package uhs.tayar.myanmar.pali.dictionary.reference.UIHelpers;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

	public ViewHolder() {
	}

	public TextView itemTextMain;
	public TextView itemTextSub;
	public ImageView image;

	public String strDetail;
	public String strPaliMM;
	public String strSymbol;
}
