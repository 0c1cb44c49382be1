/*
 * Shows a list of e-warranty records in a RecyclerView. Each row gives the product name, the code
 * count and the generated date, with share, download and feedback buttons. Taps are passed to a
 * callback interface supplied at construction. Rows use the ViewHolder, whose fields ButterKnife
 * fills. The CustomerTypeID setting stored through AppController decides whether the download
 * button shows.
 */
package com.mitalix.centurypromise.Model.Pojo.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitalix.centurypromise.Model.Pojo.Pojo.EWarranty;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BlockMultipleClick;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;

import java.util.ArrayList;

public class EWarrantyAdapter extends RecyclerView.Adapter<EWarrantyAdapter.ViewHolder> {

    public ArrayList<EWarranty> eWarrantieslist;
    public Context context;
    /**
     * Receives the record for every button tap. Rows call it directly, so it must be set before
     * the first bind.
     */
    public ItemClickListenerCallback onItemClickListenerCallback;

    public EWarrantyAdapter(ArrayList<EWarranty> eWarrantieslist, Context context, ItemClickListenerCallback onItemClickListener) {
        this.eWarrantieslist = eWarrantieslist;
        this.context = context;
        this.onItemClickListenerCallback = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_e_warranty, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // eWarrantyObj is final so the click lambdas capture this row's record, not whatever the
        // holder is bound to later.
        final EWarranty eWarrantyObj = eWarrantieslist.get(position);

        holder.productname.setText(eWarrantyObj.getProductName());
        holder.noOfCode.setText(eWarrantyObj.getEWarrantyQty());
        holder.generatedcode.setText(eWarrantyObj.getEWarrantyDate());

        // Customer type "5" or "7" hides the download button. The stored value is read twice on
        // each bind.
        if (AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equals("5") ||
                AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equals("7"))
            holder.downloadBtn.setVisibility(View.GONE);

        // Download goes straight to the callback, with no click blocking and no connection check.
        holder.downloadBtn.setOnClickListener(v -> onItemClickListenerCallback.onDownloadClickListener(eWarrantyObj));

        holder.shareBtn.setOnClickListener(v -> {
            // When BlockMultipleClick.click() returns true the tap is dropped. Only after that is
            // connectivity checked, and an offline tap shows a toast instead of calling back.
            if (BlockMultipleClick.click()) return;
            if (!ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
                Toast.makeText(context, context.getResources().getString(R.string.INTERNET_ALERT), Toast.LENGTH_SHORT).show();
                return;
            }
            onItemClickListenerCallback.onShareClickListener(eWarrantyObj);
        });

        holder.feedbackBtn.setOnClickListener(view -> {
            // Feedback checks connectivity but has no repeated-tap guard.
            if (!ConnectionAndDialogue.getInstance().checkInternetConnection(context)) {
                Toast.makeText(context, context.getResources().getString(R.string.INTERNET_ALERT), Toast.LENGTH_SHORT).show();
                return;
            }
            onItemClickListenerCallback.onFeedbackClickListener(eWarrantyObj); });
    }

    @Override
    public int getItemCount() {
        return eWarrantieslist.size();
    }

    /**
     * Fields are package-visible so the generated binding class can assign them during
     * ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_name)
        TextView productname;

        @BindView(R.id.no_of_code)
        TextView noOfCode;

        @BindView(R.id.generated_code)
        TextView generatedcode;

        @BindView(R.id.share_btn)
        Button shareBtn;

        @BindView(R.id.download_btn)
        Button downloadBtn;

        @BindView(R.id.feedback_btn)
        Button feedbackBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The host screen implements this to handle the three row actions for the chosen record.
     */
    public interface ItemClickListenerCallback {
        void onShareClickListener(EWarranty eWarrantyObj);

        void onDownloadClickListener(EWarranty eWarrantyObj);

        void onFeedbackClickListener(EWarranty eWarrantyObj);
    }
}
