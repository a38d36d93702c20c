/*
 * Shows a video's detail page on a TV, as a vertical grid of rows whose first row is the detail
 * info and whose later rows are appended as the presenter delivers ads and movie lists. A
 * DetailSelector lays out the rows, drives the episode list and player, and calls back into this
 * activity for focus changes and page or list loads, which are forwarded to the presenter. Remote
 * keys are debounced and routed to the selector first while it is loaded, and only fall back to
 * normal handling in the cases it leaves alone. The current video ids are mirrored into AppConfig
 * while the page is open and reset to -1 on destroy. Because selector is created in initData and
 * set to null in onDestroy, the lifecycle, key and event methods that use it depend on running
 * between those two calls.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.DaggerPlayDetailComponent;
import com.mh.tv.main.di.module.PlayDetailModule;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.callback.StateCallback;
import com.mh.tv.main.mvp.contract.MediaContract;
import com.mh.tv.main.mvp.presenter.PlayDetailPresenter;
import com.mh.tv.main.mvp.ui.bean.BootadsListBean;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.TvDetailBean;
import com.mh.tv.main.mvp.ui.selector.banner.VerticalCardPresenter;
import com.mh.tv.main.mvp.ui.selector2.DetailFocusListener;
import com.mh.tv.main.mvp.ui.selector2.DetailSelector;
import com.mh.tv.main.mvp.ui.selector2.EpisodeCallback;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.mvp.ui.selector2.VideoListCallback;
import com.mh.tv.main.utility.DialogUtils;
import com.mh.tv.main.utility.LoginNavigator;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.CommonTitleView;
import com.mh.tv.main.widget.view.HistoryHeaderBtn;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.HeaderItem;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.OnChildViewHolderSelectedListener;
import com.open.leanback23.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlayDetailActivity extends BaseActivity<PlayDetailPresenter> implements MediaContract.MediaView, EpisodeCallback, DetailFocusListener {

	/**
	 * The running focus-change animation, kept so the next focus change can end it before starting
	 * its own.
	 */
	private AnimatorSet animatorSet;
	private ImageView loadingView;
	/**
	 * Filled from the launching intent by parseIntent; the initial values are overwritten there,
	 * and any extra that is missing becomes -1.
	 */
	private int itemId = 1, videoId = -1, plateId = -1;
	private ImageView errorImage;
	private TextView errorText;
	private View errorView;
	private HistoryHeaderBtn retryButton;
	private ArrayObjectAdapter rowsAdapter;
	private ItemBridgeAdapter bridgeAdapter;
	private VerticalGridView gridView;
	private CommonTitleView titleView;
	private FrameLayout wrapperLayout;
	private DetailSelector selector;
	/**
	 * Time of the last D-pad, enter or back press accepted by dispatchKeyEvent; presses arriving
	 * within keyDebounceMillis of it are dropped.
	 */
	private long lastKeyTime = 0;
	private long keyDebounceMillis = 100;

	@Override protected void onCreate(Bundle savedInstanceState) {
		// The player's native libraries are loaded before super.onCreate, so they are present
		// before anything the base activity starts.
		initPlayerLibs();
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	private void initPlayerLibs() {
		IjkMediaPlayer.loadLibrariesOnce(null);
		IjkMediaPlayer.native_profileBegin("libijkplayer.so");
	}

	@Override public void onResume() {
		super.onResume();
		// Uses selector without a null check, so it relies on initData having built it and
		// onDestroy not yet having released it.
		selector.onHostResume();
		titleView.resumeUpdates();
	}

	@Override public void onPause() {
		super.onPause();
		selector.onHostPause();
		titleView.pauseUpdates();
	}

	@Override public void onDestroy() {
		// The selector is released before super.onDestroy, and the stored video ids, type and
		// title are reset so no later screen reads this page's values.
		releaseSelector();
		AppConfig.setVideoInfoId(this, -1);
		AppConfig.setVideoId(this, -1);
		AppConfig.setVideoType(this, -1);
		AppConfig.setMovieTitle(this, "");
		// The app's cache directory is removed each time this page is destroyed.
		DataHelper.deleteDir(DataHelper.getCacheFile(this));
		super.onDestroy();
	}

	@Override public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reuses this activity for a new video. The ids are re-read and stored, playback is
		// stopped and the selector state is cleared before any rows are removed.
		parseIntent(intent);
		AppConfig.setVideoInfoId(this, videoId);
		AppConfig.setVideoId(this, itemId);
		AppConfig.setVideoType(this, plateId);
		selector.stopPlayback();
		selector.clearState();

		// Removes every row except index 0, the detail info row. For example, a size of 4 gives
		// removeItems(1, 3), which leaves only the detail row, and a size of 1 removes nothing.
		final int SIZE = rowsAdapter.size();
		rowsAdapter.removeItems(1, SIZE - 1);
		// Selection returns to the top row and the title is shown before the new detail request
		// refills the page.
		onRefresh();
		titleView.setTitleShown(true);
		mPresenter.loadTvDetail(videoId, itemId);
	}

	@Override public void setupActivityComponent(@NonNull AppComponent appComponent) {
		DaggerPlayDetailComponent.builder().appComponent(appComponent).playDetailModule(new PlayDetailModule(this)).build().inject(this);
	}

	@Override public int initView(@Nullable Bundle savedInstanceState) {
		return R.layout.activity_play_detail;
	}

	@Override public void initData(@Nullable Bundle savedInstanceState) {
		// The order matters: views must exist before the login state and the selector are set up,
		// and the ids must be parsed before they are stored and used by the detail request.
		initViews();
		initLoginState();
		parseIntent(getIntent());
		AppConfig.setVideoInfoId(this, videoId);
		AppConfig.setVideoId(this, itemId);
		AppConfig.setVideoType(this, plateId);
		initAdapters();
		gridView.setAdapter(bridgeAdapter);
		gridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
			@RequiresApi(api = 16) @Override public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int p, int sp) {
				updateTitleVisibility();
			}
		});
		gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				// Glide image loads are paused while the grid scrolls and resumed once it is idle,
				// so decoding does not compete with the scrolling.
				if(newState == RecyclerView.SCROLL_STATE_IDLE)
					Glide.with(PlayDetailActivity.this).resumeRequests();
				else
					Glide.with(PlayDetailActivity.this).pauseRequests();
			}
		});
		// Focus may leave the grid past its first or last row, but not out of its sides.
		gridView.getBaseGridViewLayoutManager().setFocusOutAllowed(true, true);
		gridView.getBaseGridViewLayoutManager().setFocusOutSideAllowed(false, false);

		// Asked once the grid is attached and laid out, so the detail row is there to bind a fast answer.
		gridView.post(() -> mPresenter.loadTvDetail(videoId, itemId));
	}

	private void parseIntent(Intent intent) {
		// Missing extras become -1, and that value is passed on unchanged to AppConfig and to
		// loadTvDetail.
		videoId = intent.getIntExtra("video_id", -1);
		itemId = intent.getIntExtra("id", -1);
		plateId = intent.getIntExtra("plateId", -1);
		AppConfig.setMovieTitle(this, intent.getStringExtra(AppConfig.ConfigKeys.movieTitle));
	}

	private void updateTitleVisibility() {
		// Nothing changes when the selected row has no view holder yet, for example before layout.
		RecyclerView.ViewHolder currentSelected = gridView.findViewHolderForAdapterPosition(gridView.getSelectedPosition());

		if(currentSelected == null) return;
		// The title is shown only while the selected item has no earlier item in its row, and it
		// is hidden otherwise.
		if(!gridView.hasPreviousViewInSameRow(gridView.getSelectedPosition())) {
			titleView.setTitleShown(true);
		} else {
			titleView.setTitleShown(false);
		}
	}

	private void initViews() {
		errorView = findViewById(R.id.activity_error_view);
		errorImage = errorView.findViewById(R.id.iv_nonetwork_img);
		errorText = errorView.findViewById(R.id.tv_nonetwork_desc);
		retryButton = errorView.findViewById(R.id.bt_retry);
		retryButton.setConsumeArrowKeys(true);
		retryButton.setText("请重试");
		// Retrying hides the error view and requests the detail again with the same ids.
		retryButton.setOnclickListener1(new View.OnClickListener() {
			@Override public void onClick(View v) {
				errorView.setVisibility(View.GONE);
				mPresenter.loadTvDetail(videoId, itemId);
			}
		});

		loadingView = (ImageView) findViewById(R.id.loading_view1);
		loadLoadingImage();
		wrapperLayout = findViewById(R.id.wrapper);
		gridView = findViewById(R.id.recyclerView);
		titleView = findViewById(R.id.title_view);
		titleView.attachTitleHelper(wrapperLayout);

		// Runs after titleView is found, because updateVipStatus writes to its permission button.
		updateVipStatus();
	}

	public void initLoginState() {
		// A logged-in user's nickname and avatar are shown, with null values replaced through
		// StringUtils.orEmpty; otherwise the button shows the logged-out state.
		if(AppConfig.isAllowed(this)) {
			titleView.getLoginBtn().showUser(StringUtils.orEmpty(AppConfig.getUserInfo().getNickName()), StringUtils.orEmpty(AppConfig.getUserInfo().getAvatarUrl()));
		} else {
			titleView.getLoginBtn().showLoggedOut();
		}

		titleView.setOnClickListener1(this::onLoginButtonClick);
	}

	private void onLoginButtonClick(View view) {
		// A logged-in user gets the confirm dialog, and anyone else goes straight to the login
		// screen.
		if(AppConfig.isAllowed(this)) {
			showConfirmDialog();
		} else {
			LoginNavigator.toLogin(this);
		}
	}

	private void initAdapters() {
		// The selector is used as the presenter for the rows adapter, and the detail info row is
		// added first so that it always sits at index 0, which onNewIntent depends on.
		selector = new DetailSelector(this);
		rowsAdapter = new ArrayObjectAdapter(selector);
		rowsAdapter.add(new RowTypes.DetailInfoRow());
		bridgeAdapter = new ItemBridgeAdapter(rowsAdapter);
		selector.setFocusListener(this);
		selector.setDataSource(this);
	}

	@Override public void onFocusGained() {
		// The previous set is ended, not cancelled, so its final values are applied before the
		// relative offsets below are measured from them.
		if(animatorSet != null) animatorSet.end();

		// The title slides up by its own height, while the grid's padding and margins grow by the
		// small-player dimensions; both run together over 300 ms.
		ObjectAnimator upAnim = ViewPropertyObjectAnimator.animate(titleView).translationYBy(-titleView.getHeight()).get();
		ObjectAnimator scaleAnimator =
				ViewPropertyObjectAnimator.animate(gridView).topPaddingBy((int) getResources().getDimension(R.dimen.small_player_padding_top))
						             .bottomPaddingBy((int) getResources().getDimension(R.dimen.small_player_padding_bottom))
						             .leftMarginBy((int) getResources().getDimension(R.dimen.small_player_margin_left))
						             .rightMarginBy((int) getResources().getDimension(R.dimen.small_player_margin_right))
						             .get();

		if(scaleAnimator != null) scaleAnimator.cancel();
		if(upAnim != null) upAnim.cancel();
		animatorSet = new AnimatorSet();
		animatorSet.playTogether(scaleAnimator, upAnim);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				// The title is made visible when the animation starts, so it is on screen while it
				// moves.
				titleView.setVisibility(View.VISIBLE);
			}
		});

		animatorSet.setDuration(300);
		animatorSet.start();
	}

	@Override public void onFocusLost() {
		if(animatorSet != null) animatorSet.end();
		// The title moves back down by its height, and the grid's padding and margins animate to
		// an absolute 0 rather than by a relative amount.
		ObjectAnimator downAnim = ViewPropertyObjectAnimator.animate(titleView)
				                          .translationYBy(titleView.getHeight())
				                          .get();

		ObjectAnimator scaleAnimator =
				ViewPropertyObjectAnimator.animate(gridView)
						.topPadding(0)
						.bottomPadding(0)
						.leftMargin(0)
						.rightMargin(0)
						.get();

		if(scaleAnimator != null) scaleAnimator.cancel();
		animatorSet = new AnimatorSet();
		animatorSet.playTogether(scaleAnimator, downAnim);
		animatorSet.setDuration(300);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// The title is hidden only when the animation finishes, so it stays visible while
				// it moves.
				titleView.setVisibility(View.GONE);
			}
		});
		animatorSet.start();
	}

	public boolean isSelectorShowing() {
		// Used as the test for whether key handling goes to the selector; it reports the
		// selector's isLoaded().
		return selector.isLoaded();
	}

	public void releaseSelector() {
		// The focus listener and data source are detached so the selector keeps no reference to
		// this activity. After selector is set to null, any later call that uses it throws a
		// NullPointerException.
		selector.release();
		selector.setFocusListener(null);
		selector.setDataSource(null);
		selector = null;
	}

	@Override public void onRefresh() {
		gridView.setSelectedPosition(0);
	}

	@Override public void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
	}

	@Override public void hideLoading() {
		loadingView.setVisibility(View.INVISIBLE);
	}

	@Override public void showMessage(String message) {
		ToastUtils.show(this, message);
	}

	/**
	 * The EpisodeCallback methods below each forward to one presenter call, passing videoId where
	 * that call needs it and the selector's callback for the result.
	 */
	@Override public void onPageLoaded(int pageNo, VideoListCallback callback) {
		mPresenter.loadClarity(pageNo, callback);
	}

	@Override public void onPageAppended(int pageNo, VideoListCallback callback) {
		mPresenter.loadVideoList(videoId, pageNo, callback);
	}

	@Override public void onPageReplaced(int pageNo, VideoListCallback callback) {
		mPresenter.loadVideoListMore(videoId, pageNo, callback);
	}

	@Override public void onListLoaded(VideoListCallback callback) {
		mPresenter.addFavorite(videoId, callback);
	}

	@Override public void onListAppended(VideoListCallback callback) {
		mPresenter.removeFavorite(videoId, callback);
	}

	@Override public void onPositionChanged(int position, long duration) {
		mPresenter.savePlayLog(videoId, position, duration);
	}

	@Override public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Only D-pad, enter and back keys are debounced, and only while the selector is loaded;
		// every other key passes straight through.
		boolean debounce = keyCode == KeyEvent.KEYCODE_DPAD_UP ||
				                   keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
				                   keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
				                   keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
				                   keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
				                   keyCode == KeyEvent.KEYCODE_ENTER ||
				                   keyCode == KeyEvent.KEYCODE_BACK;

		if(debounce && isSelectorShowing()) {
			if(event.getAction() == KeyEvent.ACTION_DOWN) {
				long currentTime = System.currentTimeMillis();

				// swallow key presses that repeat within the debounce interval
				if(currentTime - lastKeyTime <= keyDebounceMillis) {
					return true;
				}

				lastKeyTime = currentTime;

				// Enter or center with a selection, while the list is collapsed and the detail is
				// hidden, goes directly to the selector and never reaches onKeyDown.
				if((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && isSelectorShowing() && !selector.isDetailVisible() && !selector.isExpanded() && selector.hasSelection()) {
					selector.dispatchKey(keyCode, event);
					return true;
				}
			}
		}

		return super.dispatchKeyEvent(event);
	}

	@Override public boolean onBackFinish() {
		// While the selector is loaded this returns false without consulting the base class,
		// leaving the back key to onKeyDown.
		if(isSelectorShowing()) return false;
		return super.onBackFinish();
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean dispatchRequired = keyCode == KeyEvent.KEYCODE_DPAD_UP ||
				                           keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
				                           keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
				                           keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
				                           keyCode == KeyEvent.KEYCODE_MENU ||
				                           keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
				                           keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
				                           keyCode == KeyEvent.KEYCODE_BACK;

		// The routing covers only the listed keys, and only when the selector is loaded and has a
		// selection.
		if(dispatchRequired && selector.hasSelection() && isSelectorShowing()) {
			boolean expanded = selector.isExpanded();
			// When expanded, back resumes and is consumed. Any other listed key pauses and then
			// falls through to the final back check and super.
			if(expanded) {
				if(keyCode == KeyEvent.KEYCODE_BACK) {
					selector.resume();
					return true;
				}
				selector.pause();
			}
			if(!expanded) {
				// In the collapsed state, left or right move between episodes while the detail is
				// hidden. With the detail visible, the selection is cleared and the key moves
				// focus normally.
				if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					if(!selector.isDetailVisible()) {
						selector.selectEpisode(keyCode);
						return true;
					} else {
						selector.clearSelection();
						return super.onKeyDown(keyCode, event);
					}
				}
				// Up expands the list while the detail is hidden; otherwise it clears the
				// selection and moves focus normally.
				if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					if(!selector.isDetailVisible()) {
						selector.setExpanded(true);
						return true;
					} else {
						selector.clearSelection();
						return super.onKeyDown(keyCode, event);
					}
				}
				// Down or menu with the detail hidden resets and pauses, and the key still reaches
				// dispatchKey below.
				if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_MENU) {
					if(selector.isDetailVisible()) {
						selector.clearSelection();
						return super.onKeyDown(keyCode, event);
					} else {
						selector.reset();
						selector.pause();
					}
				}
				// Keys not consumed above, such as play/pause, the headset hook and back, are
				// passed to the selector here. Back then also falls into the check below.
				selector.dispatchKey(keyCode, event);
			}
		}

		// Back is always consumed while the selector is loaded, even without a selection: a
		// visible detail is reset, and otherwise the selector gets focus again.
		if(keyCode == KeyEvent.KEYCODE_BACK && isSelectorShowing()) {
			if(selector.isDetailVisible()) {
				selector.reset();
			} else {
				selector.onFocusGained();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Releasing left or right after an episode move in the collapsed list refreshes the
		// selector.
		if((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
				    && isSelectorShowing() && selector.hasSelection() && !selector.isExpanded()) {
			selector.refresh();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override public void showTvDetail(TvDetailBean bean) {
		selector.bindDetail(bean);
	}

	@Override public void showAds(List<BootadsListBean> data) {
		// The ads are copied into a List<Object> for the banner row, which is appended after any
		// rows already present.
		RowTypes.BannerRow bannerRow = new RowTypes.BannerRow();
		List<Object> dataset = new ArrayList<>();

		for(BootadsListBean d : data)
			dataset.add(d);

		bannerRow.setData(dataset);
		rowsAdapter.add(bannerRow);
	}

	/**
	 * The rows that follow are added in the order the presenter calls back, each with its own card
	 * adapter. This row has a fixed header.
	 */
	@Override public void showMainMovies(List<MainMovieResponse> data) {
		VerticalCardPresenter presenter = new VerticalCardPresenter(this);
		final ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(presenter);
		listRowAdapter.addAll(0, data);
		HeaderItem header = new HeaderItem("看过这部片的人还喜欢");
		RowTypes.MovieListRow row = new RowTypes.MovieListRow(header, listRowAdapter);
		rowsAdapter.add(row);
	}

	@Override public void appendMainMovies(List<MainMovieResponse> data) {
		VerticalCardPresenter presenter = new VerticalCardPresenter(this);
		final ArrayObjectAdapter listRowAdapter = new ArrayObjectAdapter(presenter);
		listRowAdapter.addAll(0, data);
		// The header is built from the app name string and the type name for the stored video
		// type, so it follows the plateId saved from the intent.
		String headerText = getResources().getString(R.string.app_name1) + "热播" + AppConfig.getTypeName(AppConfig.getVideoType(this)) + "排行榜";
		HeaderItem header = new HeaderItem(headerText);
		RowTypes.MovieListRow row = new RowTypes.MovieListRow(header, listRowAdapter);
		rowsAdapter.add(row);
	}

	@Override public void onFlagUpdated(String message, boolean flag) {
		errorView.setVisibility(View.VISIBLE);
		// The error image is shown only when flag is true, while the message text is always set,
		// and focus moves to the retry button so the remote can reach it.
		errorImage.setVisibility(flag ? View.VISIBLE : View.GONE);
		errorText.setText(message);
		retryButton.requestContainerFocus();
	}

	/**
	 * Stores the new uid and token and posts false on the "login" tag, so refreshLogin switches to
	 * the login text, then asks the presenter to load the user info.
	 */
	@Override public void onLoggedOut(String token, long uid) {
		DataHelper.setBooleanSF(this, AppConfig.ConfigKeys.keyIsLogin, false);
		AppConfig.setUid(this, uid);
		AppConfig.setAuthToken(this, token);
		EventBus.getDefault().post(false, "login");
		mPresenter.loadUserInfo();
	}

	private void loadLoadingImage() {
		// RESOURCE caches the decoded loading image on disk, so later pages do not decode it
		// again.
		RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		Glide.with(this).load(R.mipmap.loading_img).apply(options).into(loadingView);
	}

	/**
	 * Handles posts on the "login" tag. On true the user is shown and the selector reloads; on
	 * false only the login text is set.
	 */
	@Subscriber(tag = "login") public void refreshLogin(boolean isLogin) {
		if(isLogin) {
			titleView.getLoginBtn().showUser(StringUtils.orEmpty(AppConfig.getUserInfo().getNickName()), StringUtils.orEmpty(AppConfig.getUserInfo().getAvatarUrl()));
			selector.reload();
		} else {
			titleView.setLoginText();
		}
	}

	private void showConfirmDialog() {
		DialogUtils.showConfirmDialog(this, new StateCallback() {
			// Confirming logs out, while cancelling opens the login screen.
			@Override public void onConfirm() {
				mPresenter.logout();
			}

			@Override public void onCancel() {
				LoginNavigator.toLogin(PlayDetailActivity.this);
			}
		});
	}

	public void updateVipStatus() {
		// Runs only for a logged-in user, and otherwise leaves the button unchanged. For example,
		// 0 or fewer days shows the expired label, exactly 1 also shows the one-day toast, and any
		// positive count shows the permanent label.
		if(AppConfig.isAllowed(this)) {
			int remainingDay = AppConfig.getHotRestDays(this);
			if(remainingDay <= 0) {
				titleView.getPermissionBtn().setText("热门观影: " + "已到期");
			} else {
				if(remainingDay == 1) {
					ToastUtils.show(this, getResources().getString(R.string.rest_1_day));
				}
				titleView.getPermissionBtn().setText("热门观影: " + "永久期限");
			}
		}
	}
}
