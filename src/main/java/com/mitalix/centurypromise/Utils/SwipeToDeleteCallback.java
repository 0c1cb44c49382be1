/*
 * Supplies the fixed movement flags and move handling that ItemTouchHelper asks for on each row,
 * and leaves onSwiped to the subclass.
 */
package com.mitalix.centurypromise.Utils;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows can be swiped left or right, not dragged. The subclass handles onSwiped.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.Callback {
    public SwipeToDeleteCallback(Context context) {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // Returning false tells ItemTouchHelper that no move took place.
        return false;
    }
}
