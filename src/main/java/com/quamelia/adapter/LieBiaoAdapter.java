/*
 * Base adapter that inflates one list_item row per entry, reuses views the list hands back, and
 * fills the row's four text views from the strings the subclass returns.
 */
package com.quamelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quamelia.activity.R;

import java.util.List;

/**
 * 列表适配器的共同部分：每行是 list_item 布局，子类给出一行的文字（最多四段）。
 */
public abstract class LieBiaoAdapter<T> extends BaseAdapter {
	private static final int[] IDS = { R.id.item_a, R.id.item_b, R.id.item_c, R.id.item_d };
	private List<T> list;
	private Context context;

	public LieBiaoAdapter(List<T> list, Context context) {
		this.list = list;
		this.context = context;
	}

	/**
	 * Does not notify the list; the caller must still tell the view that the data changed.
	 */
	public void setList(List<T> list) {
		this.list = list;
	}

	/**
	 * The texts of one row, in the order title, second line, left and right of the bottom line.
	 */
	protected abstract String[] hang(T item);

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
		}
		String[] texts = hang(list.get(position));
		for (int i = 0; i < IDS.length; i++) {
			TextView textView = (TextView) view.findViewById(IDS[i]);
			// Slots past the array are cleared and hidden, which matters for reused rows: a
			// two-string row reusing a four-string view hides item_c and item_d.
			textView.setText(i < texts.length ? texts[i] : "");
			textView.setVisibility(i < texts.length ? View.VISIBLE : View.GONE);
		}
		return view;
	}
}
