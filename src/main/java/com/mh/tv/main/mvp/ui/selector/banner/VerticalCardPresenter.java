/*
 * Card presenter that builds VerticalCardView1 cards and fills each one from a MainMovieResponse
 * item.
 */
package com.mh.tv.main.mvp.ui.selector.banner;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.view.ContextThemeWrapper;

import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.selector.CardPresenter;
import com.mh.tv.main.widget.view.VerticalCardView1;

/**自定义vertical card presenter*/
public class VerticalCardPresenter extends CardPresenter {
    @Override
    protected BaseCardView createCardView() {
        return createCardView3();
    }

    public VerticalCardPresenter(Context context, int defStyle){
        // The style resource is applied as a theme wrapped around the context that the cards are
        // built from.
        super(new ContextThemeWrapper(context, defStyle));

    }
    public VerticalCardPresenter(Context context){
        // Delegates with a style value of 0.
        this(context,0);

    }


    /**创建自定义cardview*/
    protected VerticalCardView1 createCardView3(){
        return new VerticalCardView1(getContext());

    }


    @Override
    public void onBindCardView( Object item, BaseCardView cardView) {
        // The cast holds because createCardView always builds a VerticalCardView1.
        bindCard(item, (VerticalCardView1) cardView);
    }
    /**绑定带图片垂直view*/
    public void bindCard( Object item, VerticalCardView1 cardView){
        // Expects the item to be a MainMovieResponse; any other type fails the cast.
        cardView.setData((MainMovieResponse) item);
    }


}
