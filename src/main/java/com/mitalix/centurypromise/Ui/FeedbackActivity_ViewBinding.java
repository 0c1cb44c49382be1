/*
 * Links FeedbackActivity's five annotated view fields to the views found by their ids under a root
 * view, and nulls them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. The two-argument constructor does the lookups, passing each field's
 * name for the lookup's error text.
 */
package com.mitalix.centurypromise.Ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitalix.centurypromise.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.productSpnr = Utils.findRequiredViewAsType(source, R.id.product_spnr, "field 'productSpnr'", Spinner.class);
    target.feedbackText = Utils.findRequiredViewAsType(source, R.id.feedback_text, "field 'feedbackText'", EditText.class);
    target.submitFeedback = Utils.findRequiredViewAsType(source, R.id.submit_feedback, "field 'submitFeedback'", Button.class);
    target.mhost = Utils.findRequiredViewAsType(source, R.id.host_feedback, "field 'mhost'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingBar = null;
    target.productSpnr = null;
    target.feedbackText = null;
    target.submitFeedback = null;
    target.mhost = null;
  }
}
