/*
 * Stand-in for the com.synnapps.carouselview library (not served by any registry): told which
 * carousel page was tapped.
 */
package com.synnapps.carouselview;

public interface ImageClickListener {

    void onClick(int position);
}
