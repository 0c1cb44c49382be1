/*
 * Connects the twelve bound fields of PromotionActivity to views found by id under a source view,
 * and detaches them again. The one-argument constructor uses the activity window's decor view as
 * the source, so it works only after the content view is set. Each lookup uses
 * Utils.findRequiredViewAsType, which names the field when it fails because a view is missing or
 * has the wrong type.
 */
package com.mitalix.centurypromise.Ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitalix.centurypromise.R;

public class PromotionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private PromotionActivity target;

  public PromotionActivity_ViewBinding(PromotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromotionActivity_ViewBinding(PromotionActivity target, View source) {
    this.target = target;

    // Writes straight into the activity's fields, which works because those fields are not private
    // and are in the same package.
    target.mPromotionREcycler = Utils.findRequiredViewAsType(source, R.id.promotionRecycler, "field 'mPromotionREcycler'", RecyclerView.class);
    target.mErrorTxt = Utils.findRequiredViewAsType(source, R.id.error_txt, "field 'mErrorTxt'", TextView.class);
    target.promo_titl = Utils.findRequiredViewAsType(source, R.id.prom_txt_title, "field 'promo_titl'", TextView.class);
    target.promo_desc = Utils.findRequiredViewAsType(source, R.id.prom_txt_desc, "field 'promo_desc'", TextView.class);
    target.prom_image = Utils.findRequiredViewAsType(source, R.id.prom_image, "field 'prom_image'", ImageView.class);
    target.mPromotionPop = Utils.findRequiredViewAsType(source, R.id.prom_pop, "field 'mPromotionPop'", ScrollView.class);
    target.mPromotionHost = Utils.findRequiredViewAsType(source, R.id.promo_host, "field 'mPromotionHost'", CoordinatorLayout.class);
    target.mCommentBtn = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'mCommentBtn'", ImageButton.class);
    target.mCommentFld = Utils.findRequiredViewAsType(source, R.id.comment_fld, "field 'mCommentFld'", EditText.class);
    target.mCommentHost = Utils.findRequiredViewAsType(source, R.id.comment_host, "field 'mCommentHost'", LinearLayout.class);
    target.mClaimBtn = Utils.findRequiredViewAsType(source, R.id.claim_btn, "field 'mClaimBtn'", Button.class);
    target.mReserveBtn = Utils.findRequiredViewAsType(source, R.id.reserve_btn, "field 'mReserveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PromotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPromotionREcycler = null;
    target.mErrorTxt = null;
    target.promo_titl = null;
    target.promo_desc = null;
    target.prom_image = null;
    target.mPromotionPop = null;
    target.mPromotionHost = null;
    target.mCommentBtn = null;
    target.mCommentFld = null;
    target.mCommentHost = null;
    target.mClaimBtn = null;
    target.mReserveBtn = null;
  }
}
