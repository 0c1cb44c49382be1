/*
 * Shows a list of notification records in a RecyclerView, one row_notifications card each.
 * onCreateViewHolder inflates the card, and the holder binds its views through ButterKnife.
 * onBindViewHolder fills the image, title, message, reformatted date and read marker from the
 * record at that position, then sets a click handler on the card. When the device is online, a
 * click reports the record to the ItemClicked callback, hides the unread marker and toggles
 * between the short and expanded message. The list is kept by reference, so removeItem,
 * restoreItem and getData all act on the caller's own list.
 */
package com.mitalix.centurypromise.Model.Pojo.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mitalix.centurypromise.Model.Pojo.Pojo.NotificationHistory;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;
import com.mitalix.centurypromise.Utils.Constants;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.RecyclerViewHolder> {

    private Context context;
    /**
     * Not copied from the caller. If it is null, getItemCount reports zero rows.
     */
    ArrayList<NotificationHistory> notificationHistoryArrayList;
    int LineCount;
    /**
     * Receives the record of each card tapped while the device is online.
     */
    ItemClicked itemClicked;

    public NotificationAdapter(Context context, ArrayList<NotificationHistory> notificationHistoryArrayList, ItemClicked itemClicked) {
        this.context = context;
        this.notificationHistoryArrayList = notificationHistoryArrayList;
        this.itemClicked = itemClicked;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_notifications, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder recyclerViewHolder, int i) {
        final NotificationHistory notificationHistory = notificationHistoryArrayList.get(i);

        // Rows with no image URL hide the ImageView entirely, so the text moves up. A recycled row
        // that showed an image before is hidden again here.
        if (notificationHistory.getCampaignImageUrl() != null && !notificationHistory.getCampaignImageUrl().isEmpty()) {
            recyclerViewHolder.NImage.setVisibility(View.VISIBLE);
            // The placeholder shows while the image loads, and ic_error_ replaces it if the load
            // fails.
            Glide.with(context).load(Constants.serverUrl("http://loyalty-portal.example" + notificationHistory.getCampaignImageUrl())).placeholder(R.drawable.placeholder).error(R.drawable.ic_error_).into(recyclerViewHolder.NImage);
        } else {
            recyclerViewHolder.NImage.setVisibility(View.GONE);
        }
        // An isRead of "1", in any letter case, counts as read; any other value shows the unread
        // marker. INVISIBLE keeps the marker's space, so the title does not shift between rows.
        if (notificationHistory.getIsRead().equalsIgnoreCase("1")) {
            recyclerViewHolder.NReadOrNot.setVisibility(View.INVISIBLE);
        } else {
            recyclerViewHolder.NReadOrNot.setVisibility(View.VISIBLE);
        }
        recyclerViewHolder.Ntitle.setText(notificationHistory.getCampaignName());
        recyclerViewHolder.Ndesc.setText(notificationHistory.getMessageNotification());
        // Both text views hold the full message, and whichever one is visible decides whether the
        // short or the expanded form shows.
        recyclerViewHolder.NdescExpandable.setText(notificationHistory.getMessageNotification());
        // Schedule date arrives as "MM/dd/yyyy ..."; shown as "dd/MM/yyyy"
        String temporarystrin = notificationHistory.getScheduleDate();
        // Worked example: "m/d/y hh:mm" splits on the space to "m/d/y", then on "/" to [m, d, y],
        // and is rebuilt as "d/m/y". A value with fewer than three slash-separated parts makes the
        // index reads below throw ArrayIndexOutOfBoundsException.
        String[] output = temporarystrin.split(" ");
        String date = output[0];
        String[] outputdate = date.split("/");
        String datespliter = outputdate[1];
        String datespliter1 = outputdate[0];
        String datespliter2 = outputdate[2];
        String datetobeGiven = datespliter + "/" + datespliter1 + "/" + datespliter2;
        recyclerViewHolder.Ndate.setText(datetobeGiven);

        // Messages longer than 96 characters get the Read More label, while shorter ones leave it
        // INVISIBLE. Both branches start the row collapsed, because a recycled holder may still
        // show the expanded text of an earlier record.
        if (notificationHistory.getMessageNotification().length() > 96) {
            recyclerViewHolder.NReadMore.setText(context.getResources().getString(R.string.ReadMore));
            recyclerViewHolder.NReadMore.setVisibility(View.VISIBLE);
            recyclerViewHolder.NdescExpandable.setVisibility(View.GONE);
            recyclerViewHolder.Ndesc.setVisibility(View.VISIBLE);
        } else {
            recyclerViewHolder.NReadMore.setVisibility(View.INVISIBLE);
            recyclerViewHolder.NdescExpandable.setVisibility(View.GONE);
            recyclerViewHolder.Ndesc.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind, so a tap always acts on the record most recently
        // bound to this holder.
        recyclerViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps while offline only show a toast; they neither report the record nor change
                // the row.
                if (!ConnectionAndDialogue.getInstance().checkInternetConnection(context))
                    Toast.makeText(context, context.getResources().getString(R.string.INTERNET_ALERT), Toast.LENGTH_SHORT).show();
                else {
                    itemClicked.itemclicks(notificationHistory);
                    // Only the marker view changes here; the record object itself is not modified.
                    recyclerViewHolder.NReadOrNot.setVisibility(View.INVISIBLE);
                    // The expand state is held in NReadMore's text. While it reads ReadMore, a tap
                    // expands the message and switches the text to ReadLess; otherwise the tap
                    // collapses it.
                    if (recyclerViewHolder.NReadMore.getText().toString().equalsIgnoreCase(context.getResources().getString(R.string.ReadMore))) {
                        recyclerViewHolder.NdescExpandable.setVisibility(View.VISIBLE);
                        recyclerViewHolder.Ndesc.setVisibility(View.GONE);
                        recyclerViewHolder.NReadMore.setText(context.getResources().getString(R.string.ReadLess));
                    } else {
                        recyclerViewHolder.NdescExpandable.setVisibility(View.GONE);
                        recyclerViewHolder.Ndesc.setVisibility(View.VISIBLE);
                        recyclerViewHolder.NReadMore.setText(context.getResources().getString(R.string.ReadMore));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationHistoryArrayList != null ? notificationHistoryArrayList.size() : 0;
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.NImage)
        ImageView NImage;
        @BindView(R.id.Ntitle)
        TextView Ntitle;
        @BindView(R.id.NReadOrNot)
        ImageView NReadOrNot;
        @BindView(R.id.Ndesc)
        TextView Ndesc;
        @BindView(R.id.NdescExpandable)
        TextView NdescExpandable;
        @BindView(R.id.Ndate)
        TextView Ndate;
        @BindView(R.id.NReadMore)
        TextView NReadMore;
        @BindView(R.id.cardView)
        CardView cardView;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClicked {
        void itemclicks(NotificationHistory notificationHistory);
    }

    /**
     * Removes the item from the shared list and animates only that row out. The position must be
     * in range, or remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        notificationHistoryArrayList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Undoes removeItem by putting the item back at the same index. The position may be anywhere
     * from 0 to the list size.
     */
    public void restoreItem(NotificationHistory item, int position) {
        notificationHistoryArrayList.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Returns the live list, so changes made through it skip the notify calls.
     */
    public ArrayList<NotificationHistory> getData() {
        return notificationHistoryArrayList;
    }
}
