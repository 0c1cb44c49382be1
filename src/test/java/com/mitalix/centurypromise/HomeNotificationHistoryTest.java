/*
 * Checks the notification history screen. Rows show a title, a date, an unread marker and an
 * optional image; a tap marks a notification read and expands its text, and a swipe deletes it on
 * the server and drops the row. history() logs in the given customer and waits until either rows
 * or the error text show, so the same helper serves the empty case. Rows are reached through their
 * view holders by adapter position.
 */
package com.mitalix.centurypromise;

import static com.mitalix.centurypromise.HomeDashboardTest.loaded;
import static com.mitalix.centurypromise.HomeDashboardTest.login;
import static com.mitalix.centurypromise.HomeDashboardTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mitalix.centurypromise.Ui.HistoryNotification;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Data.Notification;

/** Home job 4: the notification history, read on tap, deleted on swipe. */
@RunWith(RobolectricTestRunner.class)
public class HomeNotificationHistoryTest extends AppTestSupport {

    private HistoryNotification history(String id) {
        // Only the customer id matters here, so the mobile is left empty.
        login(id, "");
        HistoryNotification a = Robolectric.buildActivity(HistoryNotification.class).setup().get();
        RecyclerView list = a.findViewById(R.id.loyalty_prog_recycler);
        // Either outcome ends the wait: a filled list, or the visible error text for a customer
        // with no history.
        await("the history", () -> list.getChildCount() > 0 || shown(a, R.id.error_txt) == View.VISIBLE);
        return a;
    }

    private static RecyclerView.ViewHolder row(HistoryNotification a, int position) {
        // Returns null for a position that is not currently laid out.
        return ((RecyclerView) a.findViewById(R.id.loyalty_prog_recycler)).findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private static int state(RecyclerView.ViewHolder row, int id) {
        return row.itemView.findViewById(id).getVisibility();
    }

    /** The user's swipe: the ItemTouchHelper's callback is told the row was swiped away. */
    private static void swipe(HistoryNotification a, int position) throws Exception {
        RecyclerView list = a.findViewById(R.id.loyalty_prog_recycler);
        // ItemTouchHelper does not expose its callback, so reflection reads the private mCallback
        // field. The helper is an ItemDecoration that attachToRecyclerView adds to the list, and
        // the code expects it at index 0.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0))).onSwiped(row(a, position), ItemTouchHelper.LEFT);
    }

    @Test
    public void listTapToReadAndSwipeToDelete() throws Exception {
        HistoryNotification a = history("1001");
        // Row 0 is unread and has an image; row 1 is read and has none.
        RecyclerView.ViewHolder welcome = row(a, 0), offer = row(a, 1);
        assertEquals("Welcome", text(welcome, R.id.Ntitle));
        assertEquals("14/03/2024", text(welcome, R.id.Ndate));
        assertEquals(View.VISIBLE, state(welcome, R.id.NReadOrNot));
        assertTrue(loaded(welcome.itemView.findViewById(R.id.NImage)));
        assertEquals("01/06/2024", text(offer, R.id.Ndate));
        assertEquals(View.INVISIBLE, state(offer, R.id.NReadOrNot));
        assertEquals(View.GONE, state(offer, R.id.NImage));

        tap(welcome.itemView);
        // get(1) is the notification behind row 0, whose read flag the tap sets on the server.
        Notification first = server.data.notifications.get(1);
        await("the read mark", () -> first.read);
        // The marker hides, the text switches to the expandable view, and the toggle now offers to
        // read less.
        assertEquals(View.INVISIBLE, state(welcome, R.id.NReadOrNot));
        assertEquals(View.VISIBLE, state(welcome, R.id.NdescExpandable));
        assertEquals(View.GONE, state(welcome, R.id.Ndesc));
        assertEquals(a.getString(R.string.ReadLess), text(welcome, R.id.NReadMore));

        swipe(a, 0);
        await("the delete", () -> first.deleted);
        await("its message", () -> texts(a.findViewById(R.id.host)).contains(a.getString(R.string.notification_alert)));
        // Only the swiped row is gone; the other notification stays on the server.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.loyalty_prog_recycler)).getAdapter().getItemCount());
        assertTrue(!server.data.notifications.get(2).deleted);
    }

    @Test
    public void aRecycledRowShowsItsImageAgain() {
        HistoryNotification a = history("1001");
        RecyclerView.ViewHolder noImage = row(a, 1);
        ((RecyclerView) a.findViewById(R.id.loyalty_prog_recycler)).getAdapter().bindViewHolder(noImage, 0);
        ImageView image = noImage.itemView.findViewById(R.id.NImage);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertTrue(loaded(image));
    }

    @Test
    public void emptyHistoryAndFailedDeleteAreReported() throws Exception {
        // Customer 1004 has no history, so the error text replaces the list.
        HistoryNotification empty = history("1004");
        assertEquals(View.VISIBLE, shown(empty, R.id.error_txt));
        assertEquals(View.GONE, shown(empty, R.id.loyalty_prog_recycler));

        HistoryNotification a = history("1001");
        // The notification behind row 1 is marked deleted beforehand, so the swipe's delete is
        // expected to fail and the screen shows its failure message.
        server.data.notifications.get(2).deleted = true;
        swipe(a, 1);
        await("the failure message", () -> texts(a.findViewById(R.id.host)).contains(a.getString(R.string.notification_msg)));
    }
}
