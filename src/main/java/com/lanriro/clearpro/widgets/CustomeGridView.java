/*
 * A GridView that swallows every ACTION_MOVE touch event, so dragging never reaches the grid's own
 * scrolling; down, up and other actions are dispatched normally.
 */
package com.lanriro.clearpro.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustomeGridView extends GridView {
    public CustomeGridView(Context context) {
        super(context);
    }

    public CustomeGridView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CustomeGridView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Returning true reports the move as handled without passing it to GridView.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            return super.dispatchTouchEvent(motionEvent);
        }
    }
}
