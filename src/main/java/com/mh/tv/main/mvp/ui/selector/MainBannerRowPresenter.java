/*
 * Presents the header row: one large banner, four small banners and six type-head views. Unlike
 * the card rows, it keeps the view references in fields, so only the most recently created row
 * view is ever updated. Data arrives through setBanners, setMovieChildren and setMovieTypes. Each
 * setter stores its list and binds at once if a view already exists; otherwise movie types are
 * applied when the view is created, and banners and children when it is bound. viewMode is passed
 * to every bind, so it must be set before data is bound to take effect.
 */
package com.mh.tv.main.mvp.ui.selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.BannerResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieTypeResponse;
import com.mh.tv.main.widget.view.BannerSmallView;
import com.mh.tv.main.widget.view.BannerView;
import com.mh.tv.main.widget.view.MovieMainHeadView;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

public class MainBannerRowPresenter extends RowPresenter implements RowBindable {

    /**
     * Non-null once any row view has been created; the setters use it to decide whether to bind
     * immediately or wait.
     */
    private View rootView;
    private BannerView mainBanner;
    private BannerSmallView smallBanner1;
    private BannerSmallView smallBanner2;
    private BannerSmallView smallBanner3;
    private BannerSmallView smallBanner4;

    private MovieMainHeadView typeHead1;
    private MovieMainHeadView typeHead2;
    private MovieMainHeadView typeHead3;
    private MovieMainHeadView typeHead4;
    private MovieMainHeadView typeHead5;
    private MovieMainHeadView typeHead6;
    /**
     * Stays 0 until setViewMode is called; the current value is passed to every banner and
     * type-head bind.
     */
    private int viewMode;

    private List<BannerResponse> banners;
    private List<MovieChildResponse> movieChildren;
    private ArrayList<MovieTypeResponse> movieTypes;

    private boolean bound;

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.main_banner_view, null);

        mainBanner = (BannerView) view.findViewById(R.id.banner1);
        smallBanner1 = (BannerSmallView) view.findViewById(R.id.banner2);
        smallBanner2 = (BannerSmallView) view.findViewById(R.id.banner3);
        smallBanner3 = (BannerSmallView) view.findViewById(R.id.banner4);
        smallBanner4 = (BannerSmallView) view.findViewById(R.id.banner5);
        // Only the third and fourth small banners get setInterupt(true).
        smallBanner3.setInterupt(true);
        smallBanner4.setInterupt(true);

        typeHead1 = (MovieMainHeadView) view.findViewById(R.id.type1);
        typeHead2 = (MovieMainHeadView) view.findViewById(R.id.type2);
        typeHead3 = (MovieMainHeadView) view.findViewById(R.id.type3);
        typeHead4 = (MovieMainHeadView) view.findViewById(R.id.type4);
        typeHead5 = (MovieMainHeadView) view.findViewById(R.id.type5);
        typeHead6 = (MovieMainHeadView) view.findViewById(R.id.type6);

        // The first and last heads get opposite side-key flags; the inner four keep their
        // defaults.
        typeHead1.setSideKeysEnabled(true, false);
        typeHead6.setSideKeysEnabled(false, true);

        // Types supplied before the view existed are applied here; banners and children wait for
        // onBindRowViewHolder.
        if (movieTypes != null) {
            bindMovieTypes(movieTypes);
        }

        // Set only after every view field is filled, so a setter that sees it non-null finds the
        // views ready.
        rootView = view;

        return new ViewHolder(view);
    }

    @Override
    protected void onBindRowViewHolder(ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        // Rebinds whatever data the setters have stored so far; lists that are still null are
        // skipped.
        bound = true;
        if (banners != null) {
            bindBanners();
        }
        if (movieChildren != null) {
            bindMovieChildren();
        }
    }

    @Override
    protected void onUnbindRowViewHolder(ViewHolder vh) {
        super.onUnbindRowViewHolder(vh);
        bound = false;
    }


    private void bindMovieChildren() {

        // Only the first five heads take server-supplied children; the sixth is reserved for the
        // fixed entry added below.
        List<MovieMainHeadView> typeHeadViews = new ArrayList<>();
        typeHeadViews.add(typeHead1);
        typeHeadViews.add(typeHead2);
        typeHeadViews.add(typeHead3);
        typeHeadViews.add(typeHead4);
        typeHeadViews.add(typeHead5);


        int length;

        // length is the smaller of child count and five. With 8 children, heads 1 to 5 are filled;
        // with 3 children, heads 4 and 5 keep whatever they showed before, because nothing clears
        // them.
        if (movieChildren.size() > typeHeadViews.size()) {
            length = typeHeadViews.size();
        } else {
            length = movieChildren.size();
        }

        for (int i = 0; i < length; i++) {
            typeHeadViews.get(i).bind(movieChildren.get(i), viewMode, i);
        }

        // A fresh entry named 全部 ("all") with id -100 is built on every call and bound to the
        // sixth head at position 5.
        MovieChildResponse movieChildResponse = new MovieChildResponse();
        movieChildResponse.setClassifyName("全部");
        movieChildResponse.setId(-100);
        typeHead6.bind(movieChildResponse, viewMode, 5);
    }



    /**
     * All six heads receive the same list instance.
     */
    private void bindMovieTypes(ArrayList<MovieTypeResponse> movieTypes) {
        typeHead1.setMovieType(movieTypes);
        typeHead2.setMovieType(movieTypes);
        typeHead3.setMovieType(movieTypes);
        typeHead4.setMovieType(movieTypes);
        typeHead5.setMovieType(movieTypes);
        typeHead6.setMovieType(movieTypes);
    }

    private void bindBanners() {

        List<View> views = new ArrayList<>();
        views.add(mainBanner);
        views.add(smallBanner1);
        views.add(smallBanner2);
        views.add(smallBanner3);
        views.add(smallBanner4);
        int length;

        // length is the smaller of banner count and five. With 3 banners, the main banner and the
        // first two small ones are bound; banners beyond the fifth are ignored.
        if (banners.size() > views.size()) {
            length = views.size();
        } else {
            length = banners.size();
        }


        for (int i = 0; i < length; i++) {

            // The order of views matters here: index 0 must be the BannerView and the rest are
            // cast to BannerSmallView.
            if (i == 0) {
                BannerView bannerView = (BannerView) views.get(i);
                bannerView.bind(banners.get(i), viewMode);

            } else {
                BannerSmallView bannerView = (BannerSmallView) views.get(i);
                bannerView.bind(banners.get(i), viewMode);
            }
        }
    }


    /**
     * Binds immediately if a view exists; otherwise the list waits for the next bind.
     */
    public void setBanners(List<BannerResponse> banners) {
        this.banners = banners;
        if (rootView != null) {
            bindBanners();
        }
    }


    /**
     * Rebinds all six heads at once when a view exists, including the synthetic sixth entry.
     */
    public void setMovieChildren(List<MovieChildResponse> movieChildren) {
        this.movieChildren = movieChildren;
        if (rootView != null) {
            bindMovieChildren();
        }
    }

    /**
     * Types given here are also reapplied to any view created later, through createRowViewHolder.
     */
    public void setMovieTypes(ArrayList<MovieTypeResponse> types) {
        this.movieTypes = types;

        if (rootView != null) {
            bindMovieTypes(types);
        }

    }

    @Override
    public boolean isBound() {
        return bound;
    }
}
