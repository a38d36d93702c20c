/*
 * Builds a grid of twelve toggle buttons for feedback types and records which ones the user has
 * selected. createRowViewHolder labels each button from two resource arrays, in button order, and
 * attaches one shared click listener. The listener adds a button's position to the map, or removes
 * it if it is already there. Buttons are laid out in groups of four, and navigation flags go on
 * the first and last button of each group. Creating another holder replaces both the button list
 * and the map, which drops earlier selections.
 */
package com.mh.tv.main.mvp.ui.selector.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.tv.main.R;
import com.mh.tv.main.widget.view.FeedbackBtnView;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackQuestionPresenter extends RowPresenter {

    public FeedbackQuestionPresenter() {
    }

    /**
     * Refilled on every createRowViewHolder call, in the order feedback_btn1 to feedback_btn12.
     */
    private List<FeedbackBtnView> buttons;

    // selected button positions, keyed and valued by position
    private Map<Integer, Integer> selectedPositions;

    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {

        // Resetting the map here means selections are kept only for the most recently created row.
        buttons = new ArrayList<>();
        selectedPositions = new HashMap<>();


        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_question_view, null);


        buttons.add((FeedbackBtnView) convertView.findViewById(R.id.feedback_btn1));
        buttons.add((FeedbackBtnView) convertView.findViewById(R.id.feedback_btn2));
        buttons.add((FeedbackBtnView) convertView.findViewById(R.id.feedback_btn3));
        buttons.add((FeedbackBtnView) convertView.findViewById(R.id.feedback_btn4));
        buttons.add((FeedbackBtnView) convertView.findViewById(R.id.feedback_btn5));
        buttons.add((FeedbackBtnView) convertView.findViewById(R.id.feedback_btn6));
        buttons.add((FeedbackBtnView) convertView.findViewById(R.id.feedback_btn7));
        buttons.add((FeedbackBtnView) convertView.findViewById(R.id.feedback_btn8));
        buttons.add((FeedbackBtnView) convertView.findViewById(R.id.feedback_btn9));
        buttons.add((FeedbackBtnView) convertView.findViewById(R.id.feedback_btn10));
        buttons.add((FeedbackBtnView) convertView.findViewById(R.id.feedback_btn11));
        buttons.add((FeedbackBtnView) convertView.findViewById(R.id.feedback_btn12));


        // The two resource arrays are indexed by button index, from 0 to 11, so each needs at
        // least twelve entries or the loop throws ArrayIndexOutOfBoundsException.
        String[] buttonText = parent.getContext().getResources().getStringArray(R.array.feedback_type);

        int[] types = parent.getContext().getResources().getIntArray(R.array.feedback_type1);

        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).bindData(types[i], buttonText[i]);
            buttons.get(i).setOnClickListener1(clickListener);


            // Buttons 0, 4 and 8 get flags (true, false) and buttons 3, 7 and 11 get flags (false,
            // true); the middle buttons of each group get no flags.
            if ((i % 4) == 0) {
                buttons.get(i).setNavigationFlags(true, false);
            }

            if ((i % 4) == 3) {
                buttons.get(i).setNavigationFlags(false, true);
            }
        }


        return new ViewHolder(convertView);
    }

    /**
     * Uses the button's own position as both key and value; for example, clicking position 3 twice
     * first adds the entry 3 -> 3 and then removes it.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FeedbackBtnView feedbackBtnView = (FeedbackBtnView) v;

            if (selectedPositions.containsKey(feedbackBtnView.getPostion())) {
                selectedPositions.remove(feedbackBtnView.getPostion());
            } else {
                selectedPositions.put(feedbackBtnView.getPostion(), feedbackBtnView.getPostion());
            }

        }
    };

    /**
     * Returns the map itself, not a copy, so the caller sees later clicks; it is null until
     * createRowViewHolder has run.
     */
    public Map<Integer, Integer> getSelectedPositions() {
        return selectedPositions;
    }
}
