/*
 * Exercises the promotion screen: the list, the detail pop-up opened from a row, and the reserve,
 * unreserve, claim and comment actions, each checked against the promotion record in the server
 * data. promotions() logs in a member and waits for two rows or the error text. details() taps a
 * row's detail button and waits for the pop-up. act() taps an action, waits for its toast and
 * expects the pop-up to be closed. Because each action closes the detail, the tests reopen it
 * before the next action.
 */
package com.mitalix.centurypromise;

import static com.mitalix.centurypromise.HomeDashboardTest.loaded;
import static com.mitalix.centurypromise.HomeDashboardTest.login;
import static com.mitalix.centurypromise.HomeDashboardTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.mitalix.centurypromise.Ui.PromotionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Data.Promotion;

/** Home job 3: the promotion list, a promotion's detail and its actions. */
@RunWith(RobolectricTestRunner.class)
public class HomePromotionTest extends AppTestSupport {

    private PromotionActivity promotions() {
        login("1001", "9876543210");
        PromotionActivity a = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.promotionRecycler);
        // The wait ends on exactly two laid-out rows, or on the error text when the list is empty.
        await("the promotion list", () -> list.getChildCount() == 2 || shown(a, R.id.error_txt) == View.VISIBLE);
        return a;
    }

    private void details(PromotionActivity a, int row) {
        View item = ((RecyclerView) a.findViewById(R.id.promotionRecycler)).getChildAt(row);
        tap(item.findViewById(R.id.promo_details));
        await("the promotion's detail", () -> shown(a, R.id.prom_pop) == View.VISIBLE);
    }

    /** Taps an action, waits for its message and checks that the detail closes. */
    private void act(PromotionActivity a, int button, String message) {
        tap(a.findViewById(button));
        // The wait is on this exact toast text rather than on any toast, so an earlier message in
        // the same test cannot end it.
        await(message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, shown(a, R.id.prom_pop));
    }

    @Test
    public void listDetailReserveAndUnreserve() {
        PromotionActivity a = promotions();
        View row = ((RecyclerView) a.findViewById(R.id.promotionRecycler)).getChildAt(0);
        assertEquals("Monsoon Offer", ((TextView) row.findViewById(R.id.promo_title)).getText().toString());
        assertTrue(loaded(row.findViewById(R.id.promo_image)));

        details(a, 0);
        assertEquals("Monsoon Offer", text(a, R.id.prom_txt_title));
        assertEquals("Buy 10 sheets and get 1 free", text(a, R.id.prom_txt_desc));
        assertTrue(loaded((ImageView) a.findViewById(R.id.prom_image)));
        // For a promotion not yet claimed, the detail offers both claim and comment.
        assertEquals(View.VISIBLE, shown(a, R.id.claim_btn));
        assertEquals(View.VISIBLE, shown(a, R.id.comment_host));
        // The button's label follows the member's reservation: Reserve before it, Unreserve after.
        assertEquals("Reserve", text(a, R.id.reserve_btn));
        act(a, R.id.reserve_btn, "Promotion reserved successfully");
        // get(1) is the promotion behind row 0.
        Promotion monsoon = server.data.promotions.get(1);
        assertTrue(monsoon.reservedBy.contains("1001"));

        details(a, 0);
        assertEquals("Unreserve", text(a, R.id.reserve_btn));
        act(a, R.id.reserve_btn, "Promotion unreserved successfully");
        // Unreserving removes the member, leaving reservedBy empty.
        assertTrue(monsoon.reservedBy.isEmpty());
    }

    @Test
    public void claimAndComment() {
        PromotionActivity a = promotions();
        details(a, 0);
        act(a, R.id.claim_btn, "Promotion claimed successfully");
        Promotion monsoon = server.data.promotions.get(1);
        assertTrue(monsoon.claimedBy.contains("1001"));

        details(a, 0);
        // Once the promotion is claimed, the reopened detail hides the claim button.
        assertEquals(View.GONE, shown(a, R.id.claim_btn));
        ((EditText) a.findViewById(R.id.comment_fld)).setText("Great offer");
        act(a, R.id.comment_btn, "Comment saved successfully");
        assertEquals("[Great offer]", monsoon.comments.toString());
        // A saved comment clears the input field.
        assertEquals("", text(a, R.id.comment_fld));

        details(a, 1);
        assertEquals("Carpenter Meet", text(a, R.id.prom_txt_title));
        assertEquals(View.GONE, shown(a, R.id.claim_btn));
    }

    @Test
    public void aRecycledRowWithoutImageKeepsTheDefaultImage() {
        // A query string no earlier load used keeps this image out of any cache, so its request is
        // still running when the holder is rebound.
        server.data.promotions.get(1).image = "../Uploads/promo.png?first"; // loaded nowhere before
        // The second promotion has no image, so its row keeps the default drawable.
        server.data.promotions.get(2).image = "";
        PromotionActivity a = promotions();
        RecyclerView list = a.findViewById(R.id.promotionRecycler);
        ImageView image = list.getChildAt(0).findViewById(R.id.promo_image);
        Request pending = (Request) image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Drawable none = ((ImageView) list.getChildAt(1).findViewById(R.id.promo_image)).getDrawable();
        // Row 0's holder is rebound to the image-less promotion; once the earlier load ends, it
        // must not replace the default drawable, and the view holds the very instance that row 1
        // shows.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        await("the first image's load", () -> !pending.isRunning());
        assertSame(none, image.getDrawable());
    }

    @Test
    public void noPromotionsShowTheErrorText() {
        // With no promotions, the list is hidden and the error text shown.
        server.data.promotions.clear();
        PromotionActivity a = promotions();
        assertEquals(View.VISIBLE, shown(a, R.id.error_txt));
        assertEquals(View.GONE, shown(a, R.id.promotionRecycler));
    }
}
