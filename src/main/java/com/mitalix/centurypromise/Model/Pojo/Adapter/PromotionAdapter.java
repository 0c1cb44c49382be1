/*
 * Shows promotions as cards, each with a title, an image and a details button. onBindViewHolder
 * fills the card from the promotion at that position. It loads the image with Glide or falls back
 * to one shared default drawable, then wires the button. A button tap passes a repeated-click
 * guard and an internet check before OnItemClickListener receives the bind position and the
 * promotion's id.
 */
package com.mitalix.centurypromise.Model.Pojo.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mitalix.centurypromise.Model.Pojo.Pojo.Promotions;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.BlockMultipleClick;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;
import com.mitalix.centurypromise.Utils.Constants;

import java.util.ArrayList;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.ViewHolder> {

    private ArrayList<Promotions> promotionsArrayList;
    private Context context;
    /**
     * Stays null until a row without an image is first bound. After that, every such row shares
     * this one instance.
     */
    private Drawable defaultImg;
    /**
     * Each instance calls the listener it was constructed with.
     */
    public OnItemClickListener onItemClickListener;

    public PromotionAdapter(Context context, ArrayList<Promotions> promotionsArrayList, OnItemClickListener onItemClickListener) {
        this.promotionsArrayList = promotionsArrayList;
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }

    @Override
    public PromotionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_promotion, parent, false);
        return new PromotionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PromotionAdapter.ViewHolder holder, final int position) {

        final Promotions promotions = promotionsArrayList.get(position);
        holder.promoTitle.setText(promotions.getPromoName());
        // Both null and empty image paths take the default branch.
        if (promotions.getPromoImage() != null && !promotions.getPromoImage().isEmpty()) {

            Log.d("promotionImage", promotions.getPromoImage());
            // Any ".." sequences are stripped from the stored path before it is appended to the
            // base URL; for example, "../img/a.png" becomes "/img/a.png". ic_person is shown if
            // the load fails.
            Glide
                    .with(context)
                    .load(Constants.serverUrl("http://loyalty-portal.example" + promotions.getPromoImage().replace("..", "")))
                    .error(R.drawable.ic_person)
                    .into(holder.promoImage);
            // Loaded images are shown with no padding around them.
            holder.promoImage.setPadding(0, 0, 0, 0);
        } else {

            // Loaded once per adapter and reused for every row without an image. A load still
            // pending from the row's earlier promotion is cancelled first.
            Glide.with(context).clear(holder.promoImage);
            if (defaultImg == null) {
                defaultImg = context.getResources().getDrawable(R.drawable.promo_default);
            }
            holder.promoImage.setImageDrawable(defaultImg);
        }

        holder.promoViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that BlockMultipleClick.click() reports with true is dropped before the
                // connectivity check.
                if (BlockMultipleClick.click()) {
                    return;
                }
                if (!ConnectionAndDialogue.getInstance().checkInternetConnection(context))
                    Toast.makeText(context, context.getResources().getString(R.string.INTERNET_ALERT), Toast.LENGTH_SHORT).show();
                else {
                    // position is the value captured when this row was bound, not read again at
                    // tap time. Constants.SUCCESS is always passed as the flag.
                    onItemClickListener.onClickPromotionDetails(Constants.SUCCESS, position, promotions.getPromoId());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return promotionsArrayList.size();
    }

    /**
     * Static holder that looks up its three views once per inflated row. findViewById returns null
     * for any id missing from row_promotion.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView promoTitle;
        ImageView promoImage;
        Button promoViewBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            promoTitle = (TextView) itemView.findViewById(R.id.promo_title);
            promoImage = (ImageView) itemView.findViewById(R.id.promo_image);
            promoViewBtn = (Button) itemView.findViewById(R.id.promo_details);
        }
    }

    /**
     * Callback for the details button, receiving the flag, the bind-time position and the
     * promotion id.
     */
    public interface OnItemClickListener {
        void onClickPromotionDetails(boolean flag, int position, int promotionId);
    }
}
