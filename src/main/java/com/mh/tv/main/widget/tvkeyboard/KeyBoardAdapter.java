/*
 * Supplies one key view per string in the array, each wrapped in a shadow/overlay layer inside an
 * outer container. The wrapper, not the inflated key layout, is made focusable and receives the
 * click and focus listeners. A click reports the key string to the single registered
 * OnItemClickListener, and a focus change drives the zoom highlight. The RecyclerView callbacks
 * delegate to createItemViewHolder and bindKey, which depend on the wrapper carrying the
 * lb_wrapper id so the holder can find it again.
 */
package com.mh.tv.main.widget.tvkeyboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

public class KeyBoardAdapter extends RecyclerView.Adapter {
	private Context context;
	private String[] keys;
	private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;
	private OnItemClickListener listener;
	private ShadowOverlayHelper shadowHelper;
	private ShadowOverlayWrapper shadowWrapper;
	public KeyBoardAdapter(Context context, String[] keys) {
		this.context = context;
		this.keys = keys;
		focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
		// The shadow depth is set to change dynamically, from 0 when unfocused to 16 when focused,
		// with rounded corners and an overlay.
		shadowHelper = new ShadowOverlayHelper.Builder()
				.needsOverlay(true)
				.needsShadow(true)
				.needsRoundedCorner(true)
				.keepForegroundDrawable(true)
				.preferZOrder(true)
				.options(ShadowOverlayHelper.Options.DEFAULT.dynamicShadowZ(0f, 16f))
				.build(context);
		shadowWrapper = new ShadowOverlayWrapper(shadowHelper);

	}
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		return createItemViewHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
		bindKey((ItemViewHolder)viewHolder, i);
	}

	@Override
	public int getItemCount() {
		return keys.length;
	}


	@NonNull
	public ItemViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
		// Not attached to the parent, because it is placed inside the shadow wrapper instead.
		View itemView = LayoutInflater.from(context).inflate(R.layout.tv_keyboard_itemview, viewGroup, false);
		View wrapperView = null;
		if (shadowWrapper != null) {
			wrapperView = shadowWrapper.createWrapper(itemView);
			shadowWrapper.wrap(wrapperView, itemView);
		}
		// The id lets ItemViewHolder find the wrapper with findViewById once it sits inside the
		// container.
		wrapperView.setId(R.id.lb_wrapper);
		FrameLayout container = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.shadow_container, viewGroup,false); //创建一个最外层的布局用于装阴影包裹层
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		container.addView(wrapperView, layoutParams);
		// Focus, background and later the listeners all go on the wrapper, so D-pad focus and the
		// highlight apply to the whole wrapped key.
		wrapperView.setFocusable(true);
		wrapperView.setFocusableInTouchMode(true);
		wrapperView.setBackgroundResource(R.drawable.radius0_ground);
		ItemViewHolder itemViewHolder = new ItemViewHolder(container);
		return itemViewHolder;
	}
	/**
	 * Listeners are set on each bind because a recycled holder can show a different key; each
	 * lambda captures this position's key string.
	 */
	public void bindKey(@NonNull ItemViewHolder viewHolder, int i) {
		String key = keys[i];
		viewHolder.keyText.setText(key);
		viewHolder.wrapperLayout.setOnClickListener(v -> onKeyItemClick(key, v));
		viewHolder.wrapperLayout.setOnFocusChangeListener((v, hasFocus) -> onKeyFocusChanged(v, hasFocus));
	}

	private void onKeyItemClick(String key, View v) {
		if (listener != null) {
			listener.onItemClick(v, key);
		}
	}

	private void onKeyFocusChanged(View v, boolean hasFocus) {
		focusHighlight.onItemFocused(v, hasFocus);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Both views are searched from the outer container passed as itemView, so that container must
	 * hold the wrapper and key text.
	 */
	static class ItemViewHolder extends RecyclerView.ViewHolder {
		TextView keyText;
		FrameLayout wrapperLayout;
		public ItemViewHolder(View itemView) {
			super(itemView);
			keyText = (TextView) itemView.findViewById(R.id.tv_key);
			wrapperLayout = (FrameLayout) itemView.findViewById(R.id.lb_wrapper);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, String key);
	}
}
