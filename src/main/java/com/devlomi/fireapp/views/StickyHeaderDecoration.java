package com.devlomi.fireapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ayt.totokia.R;

/**
 * Draws up to two section headers by reusing one inflated TextView. getItemOffsets leaves a gap of
 * header height above the items at the two configured adapter positions. onDraw then sets the
 * matching text, moves the canvas into that gap and draws the header. Each header is drawn
 * relative to its item's top, so it scrolls with that item. Positions are read on every pass, so
 * new values from setHeaders apply on the next layout and draw.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private String secondHeaderText = "";
    private String firstHeaderText;
    private int firstHeaderPosition;
    private int secondHeaderPosition = -1;
    private TextView headerView;


    public StickyHeaderDecoration(Context context) {
        // Inflating with a null root leaves the layout params null; layoutHeader fills them in.
        headerView = (TextView) LayoutInflater.from(context).inflate(R.layout.row_status_header, null);

    }

    public void setHeaders(int firstHeaderPosition, int secondHeaderPosition, String firstHeaderText, String secondHeaderText) {
        this.firstHeaderPosition = firstHeaderPosition;
        this.secondHeaderPosition = secondHeaderPosition;
        this.firstHeaderText = firstHeaderText;
        this.secondHeaderText = secondHeaderText;
    }


    /**
     * Measures against the full display size less the parent's padding, not the parent's own size.
     * For example, a 1080 px wide display with 16 px padding on each side gives a MATCH_PARENT
     * header exactly 1048 px wide. The header is laid out at the origin because onDraw places it
     * by translating the canvas.
     */
    protected void layoutHeader(View header, ViewGroup parent) {

        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        DisplayMetrics dm = parent.getContext().getResources().getDisplayMetrics();
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY);

        final int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        final int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
//set an offset to show header view
        if (parent.getChildAdapterPosition(view) == firstHeaderPosition || parent.getChildAdapterPosition(view) == secondHeaderPosition) {
            // Measuring here also gives onDraw a valid getMeasuredHeight for the header.
            layoutHeader(headerView, parent);
            outRect.set(0, headerView.getMeasuredHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }


    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Only attached children are visited, so headers for items off screen are not drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {

            View view = parent.getChildAt(i);

            if (parent.getChildAdapterPosition(view) == firstHeaderPosition || parent.getChildAdapterPosition(view) == secondHeaderPosition) {

                if (parent.getChildAdapterPosition(view) == firstHeaderPosition)
                    headerView.setText(firstHeaderText);
                // If both positions are equal, this later check wins and the second text is shown.
                if (parent.getChildAdapterPosition(view) == secondHeaderPosition)
                    headerView.setText(secondHeaderText);

                // save and restore keep this translation from affecting the next child's header.
                c.save();
                int headerHeight = headerView.getMeasuredHeight();
                // For example, an item whose top is at 300 px with a 48 px header has its header
                // drawn from 252 px, inside the offset gap.
                c.translate(0, view.getTop() - headerHeight);
                headerView.draw(c);
                c.restore();

            }
        }


    }
}
