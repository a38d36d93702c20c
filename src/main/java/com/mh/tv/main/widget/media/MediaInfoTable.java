/*
 * Builds a two-column name/value table at runtime: each row is inflated from a layout, filled
 * through a holder, and appended to the TableLayout given to the constructor. The holder is stored
 * as the row's view tag on first use, so later updates through setRowText or setRowValue reuse the
 * found views instead of searching again. Rows lacking a name or value view are still added, with
 * that cell left untouched.
 */
package com.mh.tv.main.widget.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.mh.tv.main.R;

public class MediaInfoTable {

	private Context context;
	public ViewGroup container;
	public TableLayout table;

	/**
	 * container and table hold the same TableLayout; container only exposes it as a plain
	 * ViewGroup.
	 */
	public MediaInfoTable(Context context, TableLayout tableLayout) {
		this.context = context;
		this.container = tableLayout;
		this.table = tableLayout;
	}

	public View addRow(String name, String value) {
		return inflateRow(R.layout.table_media_info_row2, name, value);
	}

	public View addRowFromResource(int nameId, String value) {
		return addRow(context.getString(nameId), value);
	}

	/**
	 * The table is passed as parent with attachToRoot false so the row gets table layout params,
	 * and it is added only after its text is set; the returned row is what setRowValue expects
	 * later.
	 */
	public View inflateRow(int id, String name, String value) {
		ViewGroup row = (ViewGroup) LayoutInflater.from(context).inflate(id, table, false);
		setRowText(row, name, value);
		table.addView(row);
		return row;
	}

	/**
	 * The tag must be unset or already hold this holder type, since it is cast before the null
	 * check; lookups happen only the first time.
	 */
	public MediaInfoRowHolder getRowHolder(View row) {
		MediaInfoRowHolder holder = (MediaInfoRowHolder) row.getTag();
		if (holder == null) {
			holder = new MediaInfoRowHolder();
			holder.nameView = row.findViewById(R.id.name);
			holder.valueView = row.findViewById(R.id.value);
			row.setTag(holder);
		}

		return holder;
	}

	public void setRowText(View row, String name, String value) {
		MediaInfoRowHolder holder = getRowHolder(row);
		holder.setName(name);
		holder.setValue(value);
	}

	public void setRowValue(View row, String value) {
		MediaInfoRowHolder holder = getRowHolder(row);
		holder.setValue(value);
	}

	private static class MediaInfoRowHolder {
		public TextView nameView;
		public TextView valueView;

		public void setName(String value) {
			if (nameView != null) {
				nameView.setText(value);
			}
		}

		public void setValue(String value) {
			if (valueView != null) {
				valueView.setText(value);
			}
		}
	}
}
