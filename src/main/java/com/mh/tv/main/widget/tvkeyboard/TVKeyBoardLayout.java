/*
 * On-screen search keyboard: a six-column grid of letter and digit keys plus clear-all and delete
 * cards, above a text view showing the query. searchText holds the full typed query, while
 * displayText is that query shortened from the start to fit the view's width. Each key press,
 * delete or clear updates both strings and then sets the view's text, which fires the TextWatcher
 * that passes the query to the OnTextChangedListener. setCanRight forwards one flag to the delete
 * card and the grid manager so both stop rightward focus at the keyboard's right edge.
 */
package com.mh.tv.main.widget.tvkeyboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.utility.StringUtils;

public class TVKeyBoardLayout extends FrameLayout {
	/**
	 * 36 keys in six columns fill exactly six rows, so the last key lands in the right column.
	 */
	public static String[] KEYS = new String[]{"A","B","C","D","E","F","G","H","I","J",
			"K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z",
			"1","2","3","4","5","6","7","8","9","0"};

	private RecyclerView recyclerView;
	private TextView inputView;
	private String searchText = ""; //输入框的内容
	private String displayText = "";
	private KeyBoardHeaderItemVIew clearAllView;
	private KeyBoardHeaderItemVIew deleteView;
	private FocusFixedGridLayoutManager gridManager;
	private KeyBoardAdapter keyAdapter;
	private OnTextChangedListener textChangedListener;
	private KeyBoardAdapter.OnItemClickListener itemClickListener;
	private boolean canRight;
	public TVKeyBoardLayout(Context context) {
		super(context);
	}

	public TVKeyBoardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public TVKeyBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context, attrs);
	}

	private void initViews(Context context, AttributeSet attrs) {
		inflate(context, R.layout.layout_input_keyboard, this);
		inputView = findViewById(R.id.tv_input);
		recyclerView = findViewById(R.id.rv_keylist);
		clearAllView = findViewById(R.id.tv_clear_all);
		deleteView = findViewById(R.id.tv_delete);
		// The delete card's label must stay this exact string, since KeyBoardHeaderItemVIew
		// compares it to decide whether to block D-pad right.
		deleteView.setItem("删除", R.mipmap.icon_search_backspace);

		clearAllView.setOnClickListener(v -> onClearAllClick(v));
		deleteView.setOnClickListener(v -> onDeleteClick(v));

		// Listeners get searchText while the view shows displayText, otherwise the view's text.
		inputView.addTextChangedListener(textWatcher);
		gridManager = new FocusFixedGridLayoutManager(context, 6);
		recyclerView.setLayoutManager(gridManager);
		recyclerView.setHasFixedSize(true);
		// The same dimension serves both gaps; the three-argument decoration constructor fixes its
		// span count at 1, so every key is column 0 and gets half the gap on each side, top and
		// bottom.
		int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.keyboard_scap);
		int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.keyboard_scap);
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(horizontalSpacing, verticalSpacing, true));
		keyAdapter = new KeyBoardAdapter(context, KEYS);
		itemClickListener = (view, key) -> onKeyClick(view, key);
		keyAdapter.setOnItemClickListener(itemClickListener);
		recyclerView.setAdapter(keyAdapter);
	}

	private void onClearAllClick(View v) {
		clearText();
	}

	private void onDeleteClick(View v) {
		deleteLastChar();
	}

	private void onKeyClick(View view, String key) {
		appendText(key);
	}

	public void setCanRight(boolean canRight) {
		this.canRight = canRight;
		deleteView.setCanRight(canRight);
		gridManager.setCanRight(canRight);
	}
	/**
	 * Available width is the view width minus both paddings minus one text-size width; truncating
	 * at START keeps the end of the query and puts the ellipsis in front. The view must already be
	 * laid out for getWidth to give a real width.
	 */
	private String ellipsizeText(String text) {
		TextPaint paint = inputView.getPaint();
		int paddingLeft = inputView.getPaddingLeft();
		int paddingRight = inputView.getPaddingRight();
		int editIconWidth = (int) paint.getTextSize();
		return (String) TextUtils.ellipsize(text, paint, inputView.getWidth() - paddingLeft - paddingRight - editIconWidth,
				TextUtils.TruncateAt.START);
	}

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (textChangedListener != null) {
				String shown = s.toString();
				// Example: for query ABCDEFGHIJ shown as "…FGHIJ", the shown text equals
				// displayText, so the listener gets ABCDEFGHIJ.
				textChangedListener.onTextChanged(shown.equals(displayText) ? searchText : shown);
			}
		}
	};

	public String getSearchText() {
		return searchText;
	}

	public void setOnMyTextChangedListener(OnTextChangedListener listener) {
		this.textChangedListener = listener;
	}

	private void appendText(String text) {
		searchText += text;
		displayText = ellipsizeText(searchText);
		inputView.setText(displayText);
	}
	/**
	 * Only the view's text changes; searchText and displayText keep their values, so the listener
	 * gets the cleaned text and the next key press appends to the earlier searchText.
	 */
	public void setTextSearch(String text) {
		inputView.setText(StringUtils.clean(text));
	}
	/**
	 * Removes one character while more than one remain, e.g. "AB" becomes "A"; a one-character or
	 * empty query goes through clearText instead.
	 */
	private void deleteLastChar() {
		if (searchText != null) {
			int length = searchText.length();
			if (length > 1) {
				searchText = searchText.substring(0, length -1);
				displayText = ellipsizeText(searchText);
				inputView.setText(displayText);
			} else {
				clearText();
			}
		} else {
			clearText();
		}
	}

	/**
	 * The view becomes empty, which equals displayText, so the listener receives the empty
	 * searchText.
	 */
	private void clearText() {
		searchText = "";
		displayText = "";
		inputView.setText(displayText);
	}
	public interface OnTextChangedListener {
		void onTextChanged(String text);
	}
}
