package com.mitalix.centurypromise.Utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Only used as a field type in HistoryNotification; never instantiated.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
}
