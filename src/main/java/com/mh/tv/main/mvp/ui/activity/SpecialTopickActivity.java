/*
 * Shows the detail screen for one hot topic and keeps the title bar's login button in sync with
 * the stored login state. initData reads a HotTopicResponse from the launching intent, binds the
 * views and asks the presenter to load the detail for that topic's id. The presenter reports back
 * through showLoading/hideLoading, showTopicDetail or showTopicError. showTopicDetail fills the
 * header and appends a row of related items to the grid's adapter. Login changes arrive as
 * EventBus booleans tagged "login". The title view's refresh runs only between onResume and
 * onPause.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.Preconditions;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.SpecialTopickComponent;
import com.mh.tv.main.di.module.SpecialTopickModule;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.callback.StateCallback;
import com.mh.tv.main.mvp.contract.TopicDetailContract;
import com.mh.tv.main.mvp.presenter.SpecialTopickPresenter;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicDetailResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicResponse;
import com.mh.tv.main.mvp.ui.selector.presenter.RelationPresenter;
import com.mh.tv.main.mvp.ui.selector.presenter.TopicPresenter;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.utility.DialogUtils;
import com.mh.tv.main.utility.LoginNavigator;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.CommonTitleView;
import com.mh.tv.main.widget.view.HistoryHeaderBtn;
import com.open.leanback23.widget.ArrayObjectAdapter;
import com.open.leanback23.widget.ItemBridgeAdapter;
import com.open.leanback23.widget.VerticalGridView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SpecialTopickActivity extends BaseActivity<SpecialTopickPresenter> implements
    TopicDetailContract.TopicDetailView {

  /**
   * Intent extra key under which the caller must put a Parcelable HotTopicResponse; initData
   * dereferences the result with topic.getId(), so starting the activity without it throws.
   */
  public static final String TOPIC_EXTRA_KEY =
      "com.mh.tv.main.mvp.ui.activity.SpecialTopickActivity";

  /**
   * Set once in initData; both the first load and every retry request the detail by this topic's
   * id.
   */
  private HotTopicResponse topic;

  private VerticalGridView gridView;
  private ImageView coverImage;
  private FrameLayout container;
  private CommonTitleView titleView;

  private ImageView loadingView;

  private TextView noNetworkText;
  private View errorView;
  private HistoryHeaderBtn retryButton;
  private TextView titleText;
  private TextView introText;
  private TextView timeText;
  private TextView commentText;
  private TextView likeText;
  private TextView unlikeText;

  /**
   * rowsAdapter holds the grid's rows and bridgeAdapter connects it to gridView; showTopicDetail
   * appends rows to rowsAdapter.
   */
  private TopicPresenter rowPresenter;
  private ArrayObjectAdapter rowsAdapter;
  private ItemBridgeAdapter bridgeAdapter;

  /**
   * Builds the Dagger component with this activity as the module's view and injects it, which
   * supplies the mPresenter used by initData and the click handlers.
   */
  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    SpecialTopickComponent.builder()
        .appComponent(appComponent)
        .module(new SpecialTopickModule(this))
        .build()
        .inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_special_topick;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    topic = getIntent().getParcelableExtra(TOPIC_EXTRA_KEY);
    gridView = findViewById(R.id.vg_list);
    coverImage = findViewById(R.id.iv_cover);
    container = findViewById(R.id.fl_container);
    titleView = findViewById(R.id.title_view);

    loadingView = findViewById(R.id.loading_view1);

    noNetworkText = findViewById(R.id.tv_nonetwork_desc);
    errorView = findViewById(R.id.activity_error_view);
    // The retry button is looked up inside errorView, so it is found through that container rather
    // than the whole layout.
    retryButton = errorView.findViewById(R.id.bt_retry);
    retryButton.setConsumeArrowKeys(true);
    retryButton.setText("请重试");
    retryButton.setOnclickListener1(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Hides the error panel before reloading; if the reload fails again, showTopicError makes
        // it visible again.
        errorView.setVisibility(View.GONE);
        mPresenter.loadHotTopicDetail(topic.getId());
      }
    });

    titleText = findViewById(R.id.tv_title);
    introText = findViewById(R.id.tv_intro);
    timeText = findViewById(R.id.tv_time);
    commentText = findViewById(R.id.tv_comment);
    likeText = findViewById(R.id.tv_like);
    unlikeText = findViewById(R.id.tv_unlike);

    // The grid adapter is set up here, before the load request below, so rowsAdapter already
    // exists when showTopicDetail appends to it.
    loadLoadingImage();
    updateLoginButton();
    initRecyclerView();

    mPresenter.loadHotTopicDetail(topic.getId());
  }

  private void initRecyclerView() {
    rowPresenter = new TopicPresenter(this);
    rowsAdapter = new ArrayObjectAdapter(this.rowPresenter);
    bridgeAdapter = new ItemBridgeAdapter(rowsAdapter);
    gridView.setAdapter(bridgeAdapter);

    // Pause image loading while the list is scrolling
    gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Glide requests resume only when the list is idle and are paused in both the dragging and
        // settling states.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          Glide.with(SpecialTopickActivity.this).resumeRequests();
        } else {
          Glide.with(SpecialTopickActivity.this).pauseRequests();
        }
      }
    });

    // Lets focus leave the grid through its front and end, while the side-exit flags are both
    // turned off.
    gridView.getBaseGridViewLayoutManager().setFocusOutAllowed(true, true);
    gridView.getBaseGridViewLayoutManager().setFocusOutSideAllowed(false, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The title view refreshes only while the activity is in the foreground; onPause stops it.
    titleView.startRefresh();
  }

  @Override
  public void onPause() {
    super.onPause();
    titleView.stopRefresh();
  }

  @Override
  public void showLoading() {
    loadingView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    loadingView.setVisibility(View.GONE);
  }

  @Override
  public void showMessage(@NonNull String message) {
    // Throws on a null message before any toast is shown.
    Preconditions.checkNotNull(message);
    ToastUtils.showToast(this, message);
  }

  @Override
  public void showTopicError(String message) {
    errorView.setVisibility(View.VISIBLE);
    // Moves focus to the retry button so it can be pressed at once with the remote.
    retryButton.requestContainerFocus();
    noNetworkText.setText(message);
  }

  private void loadLoadingImage() {
    // RESOURCE caches the decoded loading image on disk, so later screens skip decoding the mipmap
    // again.
    RequestOptions options = new RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    Glide.with(this)
        .load(R.mipmap.loading_img)
        .apply(options)
        .into(loadingView);
  }

  @Override
  public void showTopicDetail(HotTopicDetailResponse topicDetail) {
    Glide.with(this).asDrawable().load(topicDetail.getBgImg())
        .apply(new RequestOptions().centerCrop())
        .into(coverImage);
    titleText.setText(topicDetail.getTitle());
    introText.setText(topicDetail.getContent());
    // Keeps only the first ten characters, so a 19-character timestamp is shown as its first ten;
    // a string shorter than ten characters throws StringIndexOutOfBoundsException.
    timeText.setText(topicDetail.getGmtModifiedStr().substring(0, 10));
    commentText.setText(topicDetail.getReviewNum() + "条评论");
    // Like and dislike counts are formatted by the presenter; the comment count is shown raw with
    // a text suffix.
    likeText.setText(mPresenter.formatCount(topicDetail.getLikeNum()));
    unlikeText.setText(mPresenter.formatCount(topicDetail.getNoLikeNum()));

    // The background and the three counters appear only once detail data has arrived.
    container.setBackgroundResource(R.drawable.special_topic_bg);
    commentText.setVisibility(View.VISIBLE);
    likeText.setVisibility(View.VISIBLE);
    unlikeText.setVisibility(View.VISIBLE);

    // Each call appends one more MovieListRow to rowsAdapter instead of replacing the previous
    // one, so two successful loads would show two related rows.
    RelationPresenter relationPresenter = new RelationPresenter(this);
    ArrayObjectAdapter relationAdapter = new ArrayObjectAdapter(relationPresenter);
    // Inserts the whole relation list at index 0 of the new row's own adapter, which is empty at
    // this point.
    relationAdapter.addAll(0, topicDetail.getRelationList());
    RowTypes.MovieListRow movieListRow = new RowTypes.MovieListRow(relationAdapter);
    this.rowsAdapter.add(movieListRow);
  }

  /**
   * Clears the login flag and stores the uid and token. It then posts false under "login" so
   * subscribers show the logged-out title, and finally calls mPresenter.loadUserInfo().
   */
  public void onLoggedOut(String token, long uid) {
    DataHelper.setBooleanSF(this, AppConfig.ConfigKeys.keyIsLogin, false);
    AppConfig.setUid(this, uid);
    AppConfig.setAuthToken(this, token);
    EventBus.getDefault().post(false, "login");
    mPresenter.loadUserInfo();
  }

  /**
   * Receives every boolean posted under the "login" tag, including the false sent by
   * onLoggedOut.
   */
  @Subscriber(tag = "login")
  public void refreshLogin(boolean isLogin) {
    // True shows the stored nickname and avatar, with nulls turned into empty strings; false
    // switches the title to its login text.
    if (isLogin) {
      this.titleView.getLoginBtn().setUserInfo(
          StringUtils.emptyIfNull(AppConfig.getUserInfo().getNickName()),
          StringUtils.emptyIfNull(AppConfig.getUserInfo().getAvatarUrl()));
    } else {
      this.titleView.setLoginText();
    }
  }

  /**
   * Offered only to a logged-in user: confirming calls mPresenter.logout(), while cancelling opens
   * the login screen.
   */
  private void showLoginDialog() {
    DialogUtils.showConfirmDialog(this, new StateCallback() {
      @Override
      public void onConfirm() {
        mPresenter.logout();
      }

      @Override
      public void onCancel() {
        LoginNavigator.startLogin(SpecialTopickActivity.this);
      }
    });
  }

  /**
   * Sets the button from AppConfig.isAllowed and the stored user info, then re-registers the title
   * view's click listener each time it runs.
   */
  public void updateLoginButton() {
    if (AppConfig.isAllowed(this)) {
      this.titleView.getLoginBtn().setUserInfo(
          StringUtils.emptyIfNull(AppConfig.getUserInfo().getNickName()),
          StringUtils.emptyIfNull(AppConfig.getUserInfo().getAvatarUrl()));
    } else {
      this.titleView.getLoginBtn().resetLogin();
    }

    titleView.setOnClickListener1(view -> onLoginButtonClick(view));
  }

  /**
   * A logged-in user gets the confirm dialog; everyone else goes straight to the login screen.
   */
  private void onLoginButtonClick(View view) {
    if (AppConfig.isAllowed(this)) {
      showLoginDialog();
      return;
    }
    LoginNavigator.startLogin(SpecialTopickActivity.this);

  }
}
