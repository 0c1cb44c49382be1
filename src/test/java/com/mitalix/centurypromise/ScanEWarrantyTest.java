/*
 * Covers a scanning member's e-warranty list: its date filter and reset, a product without a name,
 * the empty list, and the download, share and feedback buttons on a row. listScreen() logs in
 * through ScanTest's helper and waits for an adapter or the error view. pick() drives the date
 * picker fragment. reload() taps a button and waits until a new adapter object replaces the old
 * one. The PDF tests create or leave out the external Download folder to choose between a written
 * file and a failed write.
 */
package com.mitalix.centurypromise;

import static com.mitalix.centurypromise.HomeDashboardTest.busy;
import static com.mitalix.centurypromise.ScanTest.login;
import static com.mitalix.centurypromise.ScanTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitalix.centurypromise.Model.Pojo.Pojo.EWarranty;
import com.mitalix.centurypromise.Ui.DownloadEWarrantyActivity;
import com.mitalix.centurypromise.Ui.FeedbackActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E-warranty jobs: the list with its date filter, download, share and feedback. */
@RunWith(RobolectricTestRunner.class)
public class ScanEWarrantyTest extends AppTestSupport {

    static Activity listScreen(String mobile) {
        login(mobile, true);
        Activity d = Robolectric.buildActivity(DownloadEWarrantyActivity.class).setup().get();
        // Stops on whichever comes first: an adapter set on the list, or the error view for a
        // member without warranties.
        await("the e-warranty list", () -> list(d).getAdapter() != null || d.findViewById(R.id.an_error).getVisibility() == View.VISIBLE);
        return d;
    }

    static RecyclerView list(Activity d) {
        return d.findViewById(R.id.e_warranty_recycler);
    }

    /** Opens the date field's picker and picks the day in it. */
    static void pick(Activity d, int field, int year, int month, int day) {
        tap(d.findViewById(field));
        // The picker is a framework DialogFragment tagged "DATE PICKER"; its dialog is looked up
        // from there.
        DatePickerDialog p = (DatePickerDialog) ((DialogFragment) d.getFragmentManager().findFragmentByTag("DATE PICKER")).getDialog();
        // DatePickerDialog counts months from 0, so the 1-based month is lowered by one; March,
        // passed as 3, becomes 2.
        p.updateDate(year, month - 1, day);
        tap(p.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the button and waits for the list the server sends back. */
    static void reload(Activity d, int button) {
        // The current adapter is kept by identity, and the wait ends once a different object is
        // set, even if it lists the same rows.
        Object before = list(d).getAdapter();
        tap(d.findViewById(button));
        await("the list", () -> list(d).getAdapter() != before);
    }

    @Test
    public void theListIsNarrowedByTheDateFilterAndReset() {
        Activity d = listScreen("9876543210");
        assertEquals(2, list(d).getAdapter().getItemCount());
        assertTrue(texts(row(list(d), "Plywood 18mm")).contains("10/01/2024"));
        assertTrue(texts(row(list(d), "Plywood 12mm")).contains("05/03/2024"));

        tap(d.findViewById(R.id.filter_date_display));
        assertEquals(View.VISIBLE, d.findViewById(R.id.filterDisplay).getVisibility());
        // A to date is picked first, then a from date after it; the screen refuses that from date
        // with a message and leaves the field on its placeholder.
        pick(d, R.id.toDateEdt, 2024, 3, 31);
        pick(d, R.id.fromDateEdt, 2024, 4, 1);
        assertTrue(texts(d.getWindow().getDecorView()).contains(d.getString(R.string.from_date_shouldnt_be_greater_than_to_date)));
        assertEquals(d.getString(R.string.from_date), text(d, R.id.fromDateEdt));
        // A from date before the to date is accepted, and both fields show day/month/year.
        pick(d, R.id.fromDateEdt, 2024, 2, 1);
        assertEquals("01/02/2024 31/03/2024", text(d, R.id.fromDateEdt) + " " + text(d, R.id.toDateEdt));

        // Filtering keeps only the warranty dated inside the range and closes the filter panel.
        reload(d, R.id.filterBtn);
        assertEquals(1, list(d).getAdapter().getItemCount());
        row(list(d), "Plywood 12mm");
        assertEquals(View.GONE, d.findViewById(R.id.filterDisplay).getVisibility());

        tap(d.findViewById(R.id.filter_date_display));
        // Reset reloads the full list and puts the placeholders back.
        reload(d, R.id.resetBtn);
        assertEquals(2, list(d).getAdapter().getItemCount());
        assertEquals(d.getString(R.string.to_date), text(d, R.id.toDateEdt));
    }

    @Test
    public void aWarrantyWhoseProductHasNoNameIsListedWithADash() {
        // Removing product 102 leaves its warranty without a product name; the list must still
        // load, with "-" in that row.
        server.data.products.remove(102);
        Activity d = listScreen("9876543210");
        assertEquals(View.GONE, d.findViewById(R.id.an_error).getVisibility());
        // The row is found by its date, since it has no product name.
        assertEquals("-", ((TextView) row(list(d), "05/03/2024").findViewById(R.id.product_name)).getText().toString());
        row(list(d), "Plywood 18mm");
    }

    @Test
    public void aMemberWithoutEWarrantiesSeesTheEmptyMessage() {
        Activity d = listScreen("9876543214");
        assertEquals(View.VISIBLE, d.findViewById(R.id.an_error).getVisibility());
        assertEquals(View.GONE, list(d).getVisibility());
    }

    @Test
    public void aPdfThatCannotBeWrittenIsNeitherOpenedNorSharedAndADoubleTapLeavesNoDialog() {
        Activity d = listScreen("9876543210"); // no Download folder, so the PDF cannot be written
        View row = row(list(d), "Plywood 18mm");
        row.findViewById(R.id.download_btn).performClick();
        row.findViewById(R.id.download_btn).performClick(); // Download has no repeat-tap guard
        // Each of the two clicks yields two toasts, four in all, and the last is the download
        // failure.
        await("both replies", () -> ShadowToast.shownToastCount() == 4);
        assertEquals(d.getString(R.string.Unable_to_Download_PDF_Please_try_again_after_sometime), ShadowToast.getTextOfLatestToast());
        // A failed write opens nothing and leaves no progress dialog behind.
        assertNull(started(d));
        assertFalse(busy());
        // Sharing the same unwritable PDF adds one toast and starts no chooser.
        tap(row.findViewById(R.id.share_btn));
        await("the share's reply", () -> ShadowToast.shownToastCount() == 5);
        assertNull(started(d));
    }

    @Test
    public void downloadWritesAndOpensThePdfShareSendsItFeedbackNamesTheProduct() throws Exception {
        Activity d = listScreen("9876543210");
        File downloads = new File(Environment.getExternalStorageDirectory(), "Download");
        downloads.mkdirs(); // as on a device
        // With activity checks on, a start that no installed activity can handle fails, so opening
        // the written PDF is reported as having no reader.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no PDF viewer installed
        View row = row(list(d), "Plywood 18mm");
        tap(row.findViewById(R.id.download_btn));
        String noReader = d.getString(R.string.no_pdf_reader_found_to_open_this_file);
        await("the PDF", () -> noReader.equals(ShadowToast.getTextOfLatestToast()));
        File[] pdfs = downloads.listFiles();
        assertEquals(1, pdfs.length);
        // The file name is the product name with spaces turned into underscores, then an
        // eight-digit and a six-digit number.
        assertTrue(pdfs[0].getName().matches("EWarrantyCertificate_Plywood_18mm_\\d{8}_\\d{6}\\.pdf"));
        // The file begins with the PDF header bytes.
        assertEquals("%PDF", new String(Files.readAllBytes(pdfs[0].toPath()), 0, 4));

        // Checks are turned off again so that the share chooser can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        tap(row.findViewById(R.id.share_btn));
        await("the chooser", () -> started(d) != null);
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is shared through the app's content provider authority and names a file that
        // exists in Download.
        assertEquals("com.mitalix.centurypromise.provider", uri.getAuthority());
        assertTrue(new File(downloads, uri.getLastPathSegment()).exists());
        // Reading through the content resolver shows that the uri resolves to the written PDF.
        try (InputStream in = d.getContentResolver().openInputStream(uri)) {
            assertEquals("%PDF", new String(in.readNBytes(4)));
        }

        // The row stays on screen, but its warranty is gone from the server, so its download is
        // refused as having no attachment.
        server.data.warranties.remove(2);
        tap(row(list(d), "Plywood 12mm").findViewById(R.id.download_btn));
        String noAttachment = d.getString(R.string.no_attachment_found_to_download_ewarranty);
        await("the refusal", () -> noAttachment.equals(ShadowToast.getTextOfLatestToast()));

        tap(row(list(d), "Plywood 12mm").findViewById(R.id.feedback_btn));
        Intent feedback = started(d);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback intent carries the whole warranty, here with product 102.
        assertEquals(102, ((EWarranty) feedback.getSerializableExtra("EWarrantyProduct")).getProductId());
        Spinner product = open(feedback).findViewById(R.id.product_spnr);
        await("the products", () -> product.getAdapter() != null);
        // Opened from a warranty, the product spinner holds just that product, with no prompt row.
        assertEquals(1, product.getCount());
        assertEquals("Plywood 12mm", texts(product).trim());
    }
}
