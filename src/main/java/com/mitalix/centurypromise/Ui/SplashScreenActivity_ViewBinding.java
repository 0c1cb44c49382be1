/*
 * Connects SplashScreenActivity to its layout: it finds the coordinate_parent view, casts it to
 * CoordinatorLayout and stores it in mHost. unbind clears that field and throws on any later call.
 */
package com.mitalix.centurypromise.Ui;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitalix.centurypromise.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    // Throws when coordinate_parent is missing or is not a CoordinatorLayout.
    target.mHost = Utils.findRequiredViewAsType(source, R.id.coordinate_parent, "field 'mHost'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    SplashScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHost = null;
  }
}
