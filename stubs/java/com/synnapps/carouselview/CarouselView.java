/*
 * Stand-in for the com.synnapps.carouselview library (not served by any registry): the banner
 * carousel. setPageCount(n) builds n ImageViews and has the ImageListener fill each; the pages show
 * one at a time, the next after each interval and the first again after the last. A tap on the page
 * that shows reaches the ImageClickListener with its position.
 */
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CarouselView extends FrameLayout {

    /** How long a page shows before the next one does. */
    private static final long INTERVAL_MILLIS = 3000;

    private ImageListener imageListener;
    private ImageClickListener imageClickListener;
    private int current;

    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            getChildAt(current).setVisibility(INVISIBLE);
            current = (current + 1) % getChildCount();
            getChildAt(current).setVisibility(VISIBLE);
            postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setPageCount(int count) {
        removeCallbacks(showNext);
        removeAllViews();
        current = 0;
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            // Hidden pages stay INVISIBLE, not GONE, so they get a size and their images load.
            imageView.setVisibility(i == 0 ? VISIBLE : INVISIBLE);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.onClick(position);
                    }
                }
            });
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageListener.setImageForPosition(position, imageView);
        }
        if (count > 1) {
            postDelayed(showNext, INTERVAL_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(showNext);
        super.onDetachedFromWindow();
    }
}
