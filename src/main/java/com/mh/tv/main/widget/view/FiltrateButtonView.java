/*
 * A focusable filter button card whose title color and background follow focus and the bound
 * MovieChildResponse. setSelected defers its styling by 100 ms on a new Handler, then branches on
 * whether the data is in the select row. That row shows a select background when focused, and
 * otherwise the selected or focused color. Other rows use the plain background with the selected
 * or normal color. setFocus, setSelect and applyState restyle at once without reading the data,
 * and setData only stores data for the next setSelected.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.os.Handler;
import android.support.v17.leanback.widget.BaseCardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildResponse;

/**
 * 筛选按钮容器布局
 */
public class FiltrateButtonView extends BaseCardView {

    private TextView titleView;
    private Context context;

    private MovieChildResponse data;

    public FiltrateButtonView(Context context) {
        this(context,null);

        this.context = context;
    }

    public FiltrateButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public FiltrateButtonView(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        this.context = context;
        // With attachToRoot true the layout's children are placed inside this card, so the title
        // lookup searches them.
        titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_filtrate_button,this,true)
                .findViewById(R.id.btn_title);

        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setData(MovieChildResponse data) {
        this.data = data;
    }

    public void setBtnTitle(String title){
        // Null or empty titles are ignored, leaving the previous text.
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // super.setSelected is not called, so the View's own selected state stays unchanged.
        // selected is captured now, but data is read when the runnable runs 100 ms later, so a
        // setData made in between is used.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When data is null, the else branch runs and shows the normal color on the plain
                // background.
                if(data != null && data.isSelectRow()){   //控件处于筛选容器第一行，相应各个状态获取显示颜色
                    if(selected){   //选中
                        titleView.setBackgroundResource(R.drawable.shape_movie_type_select);
                        setFocusedColor();
                    }
                    else{
                        if(data.isSelected()){  //选择状态
                            setSelectedColor();
                        }
                        else{   //非选择状态
                            setFocusedColor();
                        }
                        titleView.setBackgroundResource(R.drawable.shape_movie_type);
                    }
                }
                else{//控件处于筛选容器非第一行，仅考虑选择状态/非选择状态获取显示颜色
                    titleView.setBackgroundResource(R.drawable.shape_movie_type);
                    if(data != null && data.isSelected()){  //选择状态
                        setSelectedColor();
                    }
                    else{
                        setNormalColor();
                    }
                }
            }
        },100);
    }

    public void setFocus(boolean focus){
        if (focus){
            titleView.setBackgroundResource(R.drawable.shape_movie_type_select);
        }else {
            titleView.setBackgroundResource(R.drawable.shape_movie_type);
        }
    }

    public void setSelect(boolean select){
        if (select){
            setSelectedColor();
        }else {
            setNormalColor();
        }
    }

    public void applyState(boolean selected,boolean focused){
        // Selected takes priority: applyState(true, true) shows the selected color,
        // applyState(false, true) the focused color, and applyState(false, false) the normal
        // color.
        if (focused && !selected){
            setFocusedColor();
        }else if (selected){
            setSelectedColor();
        }else {
            setNormalColor();
        }
    }

    public void setSelectedColor() {
        titleView.setTextColor(context.getResources().getColor(R.color.title_bg_select));
    }

    public void setFocusedColor() {
        titleView.setTextColor(context.getResources().getColor(R.color.title_text));
    }

    public void setNormalColor() {
        titleView.setTextColor(context.getResources().getColor(R.color.theme_normal));
    }
}
