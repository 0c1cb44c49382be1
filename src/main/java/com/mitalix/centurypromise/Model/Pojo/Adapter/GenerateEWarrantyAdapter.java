/*
 * Lists BatchTabel entries that can have e-warranty codes generated. Each visible row shows a
 * product name and a count looked up by its product id, plus a generate action. Rows with no count
 * map are collapsed. A tap on generate passes the whole list, the product id, the count and the
 * position to the host's listener, after a repeated-tap guard and a connectivity check.
 */
package com.mitalix.centurypromise.Model.Pojo.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.RoomDatabase.BatchTabel;
import com.mitalix.centurypromise.Utils.BlockMultipleClick;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;

import java.util.ArrayList;

public class GenerateEWarrantyAdapter extends RecyclerView.Adapter<GenerateEWarrantyAdapter.ViewHolder> {

    public ArrayList<BatchTabel> batchTabelArrayList;
    public Context context;
    public OnItemClickListener onItemClickListener;

    public GenerateEWarrantyAdapter(ArrayList<BatchTabel> batchTabelArrayList, Context context, OnItemClickListener onItemClickListener) {
        this.batchTabelArrayList = batchTabelArrayList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public GenerateEWarrantyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_generate_ewarranty, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GenerateEWarrantyAdapter.ViewHolder holder, final int position) {
        final BatchTabel batchTabelObj = batchTabelArrayList.get(position);

        // Holders are recycled, so both branches set visibility and layout params. Without that, a
        // row once collapsed would stay zero-sized when reused for a real entry.
        if (batchTabelObj.getCount() != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            holder.productname.setText(batchTabelObj.getProductName());
            // getCount() holds counts keyed by product id, and only this row's own id is read. For
            // productId "P1" and counts {"P1": 3}, the row shows "3".
            holder.noOfcode.setText(batchTabelObj.getCount().get(batchTabelObj.getProductId()).toString());
        } else {
            holder.itemView.setVisibility(View.GONE);
            // Zero-by-zero params together with GONE make the row take no space in the list.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }

        // The listener is attached even on collapsed rows, but those rows cannot be tapped.
        holder.generate.setOnClickListener(v -> {
            if (BlockMultipleClick.click()) return;
            if (!ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
                Toast.makeText(context, context.getResources().getString(R.string.INTERNET_ALERT), Toast.LENGTH_SHORT).show();
                return;
            }
            // The count is read again from the map at tap time, so it reflects the entry's current
            // values.
            onItemClickListener.onClickListener(batchTabelArrayList, batchTabelObj.getProductId(), batchTabelObj.getCount().get(batchTabelObj.getProductId()).toString(), position);
        });
    }

    @Override
    public int getItemCount() {
        return batchTabelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productname)
        TextView productname;

        @BindView(R.id.no_of_code)
        TextView noOfcode;

        @BindView(R.id.generate_btn)
        TextView generate;

        @BindView(R.id.generate_row)
        CoordinatorLayout generate_row;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * The count arrives as a String, the text form of the map value, along with the adapter's
         * whole list and the tapped position.
         */
        void onClickListener(ArrayList<BatchTabel> batchTabelArrayList, String productId, String s, int position);
    }
}
