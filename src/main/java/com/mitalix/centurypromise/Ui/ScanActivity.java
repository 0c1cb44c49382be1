/*
 * Collects product QR codes, either from the camera scanner or typed into a field, and checks each
 * one with the server through ScanController, listing every answer newest first. Camera hits
 * arrive in onSuccess and typed codes in uploadCodeBtn; both reject duplicates and bad patterns,
 * record the code in scanDataList and scanCodeTablelist, then wait for onVerifyBarcodeStatus. That
 * callback shows a dialog for the answer, prepends it to scanDatalist, keeps answers with code 1
 * or 4 in genuineScanDatalist and rebuilds the list adapter. The scanner is paused while a dialog
 * is up and resumed only when the camera tab is selected. GenerateEWarranty turns the genuine
 * answers into BatchTabel rows for the next screen, and CustomerTypeID "5" or "7" hides the submit
 * button and skips the exit prompt.
 */
package com.mitalix.centurypromise.Ui;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.mitalix.centurypromise.BaseActivity;
import com.mitalix.centurypromise.Controller.ScanController;
import com.mitalix.centurypromise.Model.Pojo.Adapter.VerifiedBarcodeAdapter;
import com.mitalix.centurypromise.Model.Pojo.Pojo.ScanData;
import com.mitalix.centurypromise.R;
import com.mitalix.centurypromise.RoomDatabase.BatchTabel;
import com.mitalix.centurypromise.RoomDatabase.Converters;
import com.mitalix.centurypromise.RoomDatabase.ScanCodeTable;
import com.mitalix.centurypromise.Utils.AppController;
import com.mitalix.centurypromise.Utils.BlockMultipleClick;
import com.mitalix.centurypromise.Utils.ConnectionAndDialogue;
import com.vmb.scanner.Scanner;
import com.vmb.scanner.ScannerListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

public class ScanActivity extends BaseActivity implements VerifiedBarcodeAdapter.OnClickRemoveCode, ConnectionAndDialogue.ScannerDialogCallback, ScanController.VerifyBarcodeStatus, VerifiedBarcodeAdapter.OnItemClickListener, ScannerListener {

    @BindView(R.id.qrcodel)
    LinearLayout qrcodel;
    /**
     * Id that SoundPool.load returned for the beep sound in InitSound.
     */
    int soundId;
    @BindView(R.id.scannerCodeLayout)
    LinearLayout scannerCodeLayout;
    @BindView(R.id.enter_code_layout)
    LinearLayout enterBarCodeLayout;
    @BindView(R.id.enter_code_edittext)
    EditText enterCodeEdittext;
    @BindView(R.id.qrcodell)
    ConstraintLayout QRCodell;
    @BindView(R.id.ScannerOverlay)
    LinearLayout mScannerOverlay;
    SoundPool soundPool;
    @BindView(R.id.scanner_upload_tab)
    TabLayout ScannerUploadTab;
    BatchTabel batchTabel;
    ScanCodeTable scanCodeTable;
    Context context;
    @BindView(R.id.scanHost)
    LinearLayout Host;
    @BindView(R.id.codeDetail_rv)
    RecyclerView barcodeVerify_rv;
    @BindView(R.id.barcode_ll)
    LinearLayout barcode_ll;
    @BindView(R.id.error_tv)
    TextView mError;
    @BindView(R.id.submit_barcode_btn)
    AppCompatButton mSubmitBarcode;
    VerifiedBarcodeAdapter verifiedBarcodeAdapter;
    /**
     * Every code sent for checking, newest first, including codes still waiting for an answer;
     * removals in onClickRemoveCode and the failed-answer index use it.
     */
    ArrayList<ScanCodeTable> scanCodeTablelist = new ArrayList<>();
    int count = 0;
    /**
     * "1" when the typed-input tab is active and otherwise the camera tab; it is passed to the
     * response dialogs.
     */
    String intentTypeValue;
    String regex = "^[a-zA-Z0-9]+$";
    /**
     * Duplicate list that uploadCodeBtn and onSuccess search before sending a code; it holds the
     * same entries as scanCodeTablelist.
     */
    ArrayList<ScanCodeTable> scanDataList = new ArrayList<>();
    ArrayList<String> popUpData;
    ArrayList<ScanCodeTable> scanCodeTableArrayList = new ArrayList<>();
    Boolean isSubmitted = false;
    /**
     * Server answers, newest first; verifiedBarcode hands this same list object to the adapter, so
     * removals here show after notifyDataSetChanged.
     */
    ArrayList<ScanData> scanDatalist = new ArrayList<>();
    /**
     * Answers with return code 1 or 4, kept in arrival order; they drive the submit button, the
     * exit prompt and the warranty rows.
     */
    ArrayList<ScanData> genuineScanDatalist = new ArrayList<>();
    /**
     * Right margin, in pixels, put after each tab except the last.
     */
    int betweenSpace = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_scanner);
        ButterKnife.bind(this);
        context = this;

        mSubmitBarcode.setVisibility(View.GONE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (getIntent() != null) {
            intentTypeValue = getIntent().getStringExtra("barCode");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Scan / Input QR Code");
        }
        ScannerUploadTab.addTab(ScannerUploadTab.newTab().setText("Scan Code"));
        ScannerUploadTab.addTab(ScannerUploadTab.newTab().setText("Input QR Code"));

        // spacing between the tabs
        ViewGroup slidingTabStrip = (ViewGroup) ScannerUploadTab.getChildAt(0);
        // The bound stops one short, so only gaps between tabs get the margin; with the two tabs
        // here only the first tab changes.
        for (int i = 0; i < slidingTabStrip.getChildCount() - 1; i++) {
            View tab = slidingTabStrip.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            layoutParams.rightMargin = betweenSpace;
        }
        // The camera starts before the mode is known, so it is already running when the camera tab
        // is chosen below.
        StartScannerInstance();

        // The "barCode" extra picks the opening mode: "1" opens the typed-input tab and hides the
        // camera views, and any other value opens the camera tab.
        if (intentTypeValue.equals("1")) {
            qrcodel.setVisibility(View.GONE);
            QRCodell.setVisibility(View.GONE);
            mScannerOverlay.setVisibility(View.GONE);
            scannerCodeLayout.setVisibility(View.GONE);
            enterBarCodeLayout.setVisibility(View.VISIBLE);
            // TabBarView attaches the tab listener only afterwards, so these select calls don't
            // run it and the views are set by hand here instead.
            ScannerUploadTab.getTabAt(1).select();
        } else {
            ScannerUploadTab.getTabAt(0).select();
            scannerCodeLayout.setVisibility(View.VISIBLE);
            enterBarCodeLayout.setVisibility(View.GONE);
            qrcodel.setVisibility(View.VISIBLE);
            QRCodell.setVisibility(View.VISIBLE);
            mScannerOverlay.setVisibility(View.VISIBLE);

        }
        InitSound();
        TabBarView();

        // The result list and the empty message stay hidden until the first server answer arrives.
        barcode_ll.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
        barcodeVerify_rv.setHasFixedSize(true);
        barcodeVerify_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        barcodeVerify_rv.setNestedScrollingEnabled(false);
        barcodeVerify_rv.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        barcodeVerify_rv.setItemAnimator(new DefaultItemAnimator());

        Log.d("TAG", "CustomerTypeID: " + AppController.getInstance().sharedRetrive(context, "CustomerTypeID"));

    }


    private void StartScannerInstance() {
        // Binds the camera to the preview view at low resolution and registers this activity as
        // listener, so decoded codes arrive in onSuccess and errors in onFailed.
        Scanner.INSTANCE.startScanner(this, (PreviewView) findViewById(R.id.scannerPreView), this).setResolution(Scanner.INSTANCE.getLow_Resolution()).checkCodeExists(false).scanDelayTime(1000L);
        Scanner.INSTANCE.resumeScan();
    }

    private void TabBarView() {
        // Switching to tab 1 pauses the camera and shows the entry field; switching to tab 0
        // restarts and resumes the scanner. Reselecting the current tab does nothing.
        ScannerUploadTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (ScannerUploadTab.getSelectedTabPosition() == 1) {
                    intentTypeValue = "1";
                    qrcodel.setVisibility(View.GONE);
                    QRCodell.setVisibility(View.GONE);
                    mScannerOverlay.setVisibility(View.GONE);
                    scannerCodeLayout.setVisibility(View.GONE);
                    enterBarCodeLayout.setVisibility(View.VISIBLE);
                    Scanner.INSTANCE.pauseScan();
                } else if (ScannerUploadTab.getSelectedTabPosition() == 0) {
                    // The scanner instance is started again each time the camera tab is chosen,
                    // not just resumed.
                    StartScannerInstance();
                    intentTypeValue = "0";
                    scannerCodeLayout.setVisibility(View.VISIBLE);
                    enterBarCodeLayout.setVisibility(View.GONE);
                    qrcodel.setVisibility(View.VISIBLE);
                    QRCodell.setVisibility(View.VISIBLE);
                    mScannerOverlay.setVisibility(View.VISIBLE);
                    Scanner.INSTANCE.resumeScan();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    void InitSound() {
        // From API 21 the pool is built with sonification audio attributes; older devices use the
        // constructor in NewSoundPool.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();

            soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).build();
        } else {
            soundPool = NewSoundPool();
        }
        // Loading goes on in the background; the returned id is what a later play call would need.
        soundId = soundPool.load(this, R.raw.beep, 1);
    }

    public SoundPool NewSoundPool() {
        // One stream at most on the music stream, with quality 0.
        return new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar's up arrow through onBackPressed, so the exit prompt there applies to
        // it too.
        onBackPressed();
        return true;
    }


    @Override
    public void onClickRemoveCode(int position, ArrayList<ScanData> codeList) {
        for (int i = 0; i < genuineScanDatalist.size(); i++) {
            if (genuineScanDatalist.get(i).getQrcode().equals(codeList.get(position).getQrcode())) {
                genuineScanDatalist.remove(i);
            }
        }
        // The grouping is (no genuine codes and type "5") or type "7", so type "7" always hides
        // the button and type "5" hides it only once no genuine code is left.
        if ((genuineScanDatalist.size() <= 0 && AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equalsIgnoreCase("5")) || AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equalsIgnoreCase("7")) {
            mSubmitBarcode.setVisibility(View.GONE);
        }

        // scanDatalist and scanDataList are both newest first, so the same position is removed
        // from both; removing the entry frees the code to be scanned or typed again.
        for (int i = 0; i < scanCodeTablelist.size(); i++) {
            if (scanCodeTablelist.get(i).getBarcode() == scanDatalist.get(position).getQrcode()) {
                scanDatalist.remove(position);
                scanDataList.remove(position);
                scanCodeTablelist.remove(i);
            }
        }
        // With answers left the adapter just refreshes; with none the list hides and the empty
        // message shows.
        if (scanDatalist.size() > 0) {

            verifiedBarcodeAdapter.notifyDataSetChanged();
        } else {

            barcode_ll.setVisibility(View.GONE);
            mError.setVisibility(View.VISIBLE);
        }
        // The first genuine entry (code 1 or 4) decides the submit button's visibility; with none
        // the button hides. With an empty list the button keeps whatever state the code above set.
        for (int i = 0; i < scanDatalist.size(); i++) {
            if (scanDatalist.get(i).getReturnCodeID() == 1 || scanDatalist.get(i).getReturnCodeID() == 4) {
                if (AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equals("5") || AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equals("7")) {
                    mSubmitBarcode.setVisibility(View.GONE);
                } else {
                    mSubmitBarcode.setVisibility(View.VISIBLE);
                }
                break;
            } else {
                mSubmitBarcode.setVisibility(View.GONE);
            }
        }
        // The camera resumes only when the camera tab is active, so typed mode keeps it paused.
        if (ScannerUploadTab.getSelectedTabPosition() != 1) {
            Scanner.INSTANCE.resumeScan();
        }
    }


    public void uploadCodeBtn(View view) {
        // Surrounding spaces are dropped before the duplicate and pattern checks.
        String barCode = enterCodeEdittext.getText().toString().trim();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScanCodeTable scanCodeTable = new ScanCodeTable();
                scanCodeTable.setBarcode(barCode);

                // A duplicate is refused before the pattern check, so a repeated code gets the
                // "already uploaded" toast even if it is invalid.
                for (int i = 0; i < scanDataList.size(); i++) {
                    if (scanDataList.get(i).getBarcode().equals(scanCodeTable.getBarcode())) {
                        AppController.getInstance().showToastMSG(context, "Code is already uploaded");
                        return;
                    }
                }
                // Only uppercase letters and digits pass, so "ab12" is refused and "AB12" is
                // accepted; the empty string also passes the pattern, which is why the length
                // check follows.
                if (!isValidQRCode(barCode)) {
                    Scanner.INSTANCE.pauseScan();
                    setAlertMessage(context, "Please enter valid code", new CallBackAlert() {
                        @Override
                        public void onAlertResponse() {

                        }
                    });
                    return;
                }

                if (barCode.length() == 0) {
                    setAlertMessage(context, "Please enter QR code", new CallBackAlert() {
                        @Override
                        public void onAlertResponse() {

                        }
                    });
                    return;
                }

                // The progress dialog stays up until onVerifyBarcodeStatus hides it, whatever the
                // answer.
                AppController.getInstance().showProgressDialog(context);
                // The code joins the duplicate lists before the server answers. A second attempt
                // with the same code is therefore refused while the first is pending, and also
                // after a rejection. It stays refused for the life of this activity unless it is
                // removed from the list, or its check fails.
                scanDataList.add(0, scanCodeTable);
                scanCodeTablelist.add(0, scanCodeTable);
                // Each code goes first, so adding A, B and C in turn gives [C, B, A].
                ScanController.getInstance().getVerifiedBarcodeStatus(context, barCode, ScanActivity.this);
            }
        });


    }

    @Override
    public void onVerifyBarcodeStatus(ScanData data) {
        // The entry field clears for every answer, a failed one included.
        AppController.getInstance().hideProgressDialog();
        enterCodeEdittext.setText("");
        if (data != null) {
            // Codes 3, 4, 5, 6 and -2 each show the server's message; code 3 also hides the submit
            // button.
            if (data.getReturnCodeID() == 3) {

                Scanner.INSTANCE.pauseScan();
                mSubmitBarcode.setVisibility(View.GONE);
                ConnectionAndDialogue.getInstance().setAlertMessage(context, false, "", data.getCodeMessage(), new ConnectionAndDialogue.CallBackAlert() {
                    @Override
                    public void onAlertResponse() {
                        if (ScannerUploadTab.getSelectedTabPosition() != 1) {
                            Scanner.INSTANCE.resumeScan();
                        }
                    }

                    @Override
                    public void onAlertResposneNo() {
                        // Unlike the other branches, a "no" on a code 3 message resumes the camera
                        // even on the typed-input tab.
                        Scanner.INSTANCE.resumeScan();
                    }
                });

            } else if (data.getReturnCodeID() == 4) {

                Scanner.INSTANCE.pauseScan();
                ConnectionAndDialogue.getInstance().setAlertMessage(context, false, "", data.getCodeMessage(), new ConnectionAndDialogue.CallBackAlert() {
                    @Override
                    public void onAlertResponse() {
                        if (ScannerUploadTab.getSelectedTabPosition() != 1) {
                            Scanner.INSTANCE.resumeScan();
                        }
                    }

                    @Override
                    public void onAlertResposneNo() {
                        if (ScannerUploadTab.getSelectedTabPosition() != 1) {
                            Scanner.INSTANCE.resumeScan();
                        }
                    }
                });
            } else if (data.getReturnCodeID() == 5) {

                Scanner.INSTANCE.pauseScan();
                ConnectionAndDialogue.getInstance().setAlertMessage(context, false, "", data.getCodeMessage(), new ConnectionAndDialogue.CallBackAlert() {
                    @Override
                    public void onAlertResponse() {
                        if (ScannerUploadTab.getSelectedTabPosition() != 1) {
                            Scanner.INSTANCE.resumeScan();
                        }
                    }

                    @Override
                    public void onAlertResposneNo() {
                        if (ScannerUploadTab.getSelectedTabPosition() != 1) {
                            Scanner.INSTANCE.resumeScan();
                        }
                    }
                });

            } else if (data.getReturnCodeID() == 6) {

                Scanner.INSTANCE.pauseScan();
                ConnectionAndDialogue.getInstance().setAlertMessage(context, false, "", data.getCodeMessage(), new ConnectionAndDialogue.CallBackAlert() {
                    @Override
                    public void onAlertResponse() {
                        if (ScannerUploadTab.getSelectedTabPosition() != 1) {
                            Scanner.INSTANCE.resumeScan();
                        }
                    }

                    @Override
                    public void onAlertResposneNo() {
                        if (ScannerUploadTab.getSelectedTabPosition() != 1) {
                            Scanner.INSTANCE.resumeScan();
                        }
                    }
                });

            } else if (data.getReturnCodeID() == -2) {
                Scanner.INSTANCE.pauseScan();

                // For code -2 the member name becomes the dialog title.
                ConnectionAndDialogue.getInstance().setAlertMessage(context, false, data.getMemberName(), data.getCodeMessage(), new ConnectionAndDialogue.CallBackAlert() {
                    @Override
                    public void onAlertResponse() {
                        if (ScannerUploadTab.getSelectedTabPosition() != 1) {
                            Scanner.INSTANCE.resumeScan();
                        }
                    }

                    @Override
                    public void onAlertResposneNo() {
                        if (ScannerUploadTab.getSelectedTabPosition() != 1) {
                            Scanner.INSTANCE.resumeScan();
                        }
                    }
                });
            }

            // Every non-null answer, whatever its code, is placed at index 0, so the newest answer
            // heads the list.
            scanDatalist.add(0, data);

            // Codes 1 and 4 count as genuine. The button shows only when the customer type is
            // neither "5" nor "7" and ISLOGIN isn't "0"; code 4 already got its alert above, so
            // only code 1 opens the response dialog.
            if (data.getReturnCodeID() == 1 || data.getReturnCodeID() == 4) {
                Scanner.INSTANCE.pauseScan();
                if (!AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equals("5") && !AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equals("7") && !AppController.getInstance().sharedRetrive(context, "ISLOGIN").equals("0")) {
                    mSubmitBarcode.setVisibility(View.VISIBLE);
                }
                genuineScanDatalist.add(data);
                if (data.getReturnCodeID() != 4) {
                    ConnectionAndDialogue.getInstance().showQRCodeResponseDialog(context, intentTypeValue, 1, data, this);
                }

            }
            // Code -1 gets no dialog, so scanning simply carries on.
            if (data.getReturnCodeID() == -1) {
                if (ScannerUploadTab.getSelectedTabPosition() != 1) {
                    Scanner.INSTANCE.resumeScan();
                }
            }

            // The adapter is rebuilt after every answer, not updated in place.
            verifiedBarcode(scanDatalist);
        } else {
            runOnUiThread(() -> AppController.getInstance().showToastMSG(context, "Something went wrong please try again later !"));
            // Answers come in the order asked, so the failed code is the oldest one still waiting.
            // It leaves the duplicate lists, so it can be tried again.
            int failed = scanCodeTablelist.size() - scanDatalist.size() - 1;
            scanDataList.remove(failed);
            scanCodeTablelist.remove(failed);
            if (ScannerUploadTab.getSelectedTabPosition() != 1) {
                Scanner.INSTANCE.resumeScan();
            }

        }

    }

    @Override
    public void onClickListener(ScanData data) {
        if (data.getReturnCodeID() == -2) {
            ConnectionAndDialogue.getInstance().showQRCodeResponseDialog(context, intentTypeValue, 0, data, this);
        }

        if (data.getReturnCodeID() == 4) {
            ConnectionAndDialogue.getInstance().showQRCodeResponseDialog(context, intentTypeValue, 1, data, this);
        }

        if (data.getReturnCodeID() == 1) {
            ConnectionAndDialogue.getInstance().showQRCodeResponseDialog(context, intentTypeValue, 1, data, this);
        }
    }

    private void verifiedBarcode(ArrayList<ScanData> scanData) {

        ArrayList<ScanCodeTable> scanDatalist = new ArrayList<>();
        try {
            if (scanCodeTableArrayList != null) {
                barcode_ll.setVisibility(View.VISIBLE);
                // The adapter gets the answer list, the submit button and this activity for both
                // its remove and row-click callbacks.
                verifiedBarcodeAdapter = new VerifiedBarcodeAdapter(context, scanData, mSubmitBarcode, this, this);
                barcodeVerify_rv.setAdapter(verifiedBarcodeAdapter);
                mError.setVisibility(View.GONE);
            } else {
                barcode_ll.setVisibility(View.GONE);
                mError.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void generateEWarranty(View view) {
        // BlockMultipleClick.click() returning true drops the tap, so quick repeats can't open the
        // next screen twice.
        if (BlockMultipleClick.click()) {
            return;
        }
        GenerateEWarranty();
    }

    public void GenerateEWarranty() {
        Log.d("genuineScanDatalist", String.valueOf(genuineScanDatalist.size()));
        // With no genuine codes, the warranty screen opens without a batch list.
        if (genuineScanDatalist.size() < 1) {
            startActivity(new Intent(context, GenerateEWarrantyActivity.class));
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        } else {
            ArrayList<BatchTabel> batchTabelArrayList = new ArrayList<>();
            for (int i = 0; i < genuineScanDatalist.size(); i++) {
                batchTabel = new BatchTabel();
                batchTabel.setScanQrCode(genuineScanDatalist.get(i).getQrcode());
                batchTabel.setProductName(genuineScanDatalist.get(i).getProductName());
                batchTabel.setMemberName(genuineScanDatalist.get(i).getMemberName());
                // The brand id is stored through setBathchId.
                batchTabel.setBathchId(genuineScanDatalist.get(i).getBrandId());
                batchTabel.setProductId(genuineScanDatalist.get(i).getProductId());
                // Here HH is the 0 to 23 hour field, so five past midnight is written "00:05:00".
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

                Date dateObj = new Date();
                String formattedDateAndTime = formatter.format(dateObj);
                batchTabel.setScannedDateTime(formattedDateAndTime);
                // createDate holds the same moment through Converters.fromTimestamp, fed with
                // epoch milliseconds.
                batchTabel.setCreateDate(Converters.fromTimestamp(new Date().getTime()));
                batchTabelArrayList.add(batchTabel);
            }
            startActivity(new Intent(context, GenerateEWarrantyActivity.class).putExtra("batchTabelArrayList", batchTabelArrayList));
            // This screen finishes, so going back from the warranty screen does not return to it.
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }


    @Override
    public void onScannAgain() throws IOException {
        // Called from the response dialog to let the camera pick up codes again.
        Scanner.INSTANCE.resumeScan();
    }

    @Override
    public void onGenerateEWarrantyclick() {
        // Same path as the submit button, but without the repeated-tap guard.
        GenerateEWarranty();
    }

    @Override
    public void onCloseDialog() {
        // Closing the response dialog goes through onBackPressed, so it may show the exit prompt.
        onBackPressed();
    }

    private boolean isValidQRCode(String qrCode) {
        // Any string that matches the letters-only or digits-only pattern also matches the first
        // one, so the first decides: "AB12" passes, while "AB-12" and "ab12" fail.
        return Pattern.matches("^[A-Z0-9]*$", qrCode) || Pattern.matches("^[A-Z]*$", qrCode)
                || Pattern.matches("^[0-9]*$", qrCode);
    }

    @Override
    public void onBackPressed() {
        // Customer types "5" and "7" leave at once, with no prompt.
        if ((AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equalsIgnoreCase("5") || (AppController.getInstance().sharedRetrive(context, "CustomerTypeID").equalsIgnoreCase("7")))) {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        } else if (genuineScanDatalist.size() > 0 && scanDatalist.size() > 0 && !AppController.getInstance().sharedRetrive(context, "ISLOGIN").equals("0")) {
            ConnectionAndDialogue.getInstance().setAlertMessage(context, true, "", "Are you sure want to exit without generating E-Warranty ?", new ConnectionAndDialogue.CallBackAlert() {
                @Override
                public void onAlertResponse() {
                    finish();
                    // Confirmed exit uses the opposite slide animations to the plain back path.
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }

                @Override
                public void onAlertResposneNo() {
                    // Declining resumes the camera even if the typed-input tab is selected.
                    Scanner.INSTANCE.resumeScan();
                }
            });
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }


    // scanner callbacks

    @Override
    public void onFailed(String e) {
        Log.d("codeScaneerFailed",": "+e);

        // The scanner's "Already Code Scanned" text is swapped for the app's own wording; in both
        // branches the snackbar shows and scanning resumes.
        if(e.equalsIgnoreCase("Already Code Scanned")){
            AppController.getInstance().showSnackbarr(Host,"Code is already scanned");
            Scanner.INSTANCE.resumeScan();
        }else {
            AppController.getInstance().showSnackbarr(Host, e);
            Scanner.INSTANCE.resumeScan();
        }
    }

    @Override
    public void onSuccess(String productCode) {
        // Same steps as uploadCodeBtn for a camera hit: duplicate check, pattern check, then
        // record and send.
        ScanCodeTable scanCodeTable = new ScanCodeTable();
        scanCodeTable.setBarcode(productCode);

        for (int i = 0; i < scanDataList.size(); i++) {
            if (scanDataList.get(i).getBarcode().equals(scanCodeTable.getBarcode())) {
                // A duplicate only shows a snackbar; no request is sent and the code lists stay
                // unchanged.
                AppController.getInstance().showSnackbarr(Host, "Code is already scanned");
                return;
            }
        }
        if (!isValidQRCode(productCode)) {
            Scanner.INSTANCE.pauseScan();
            // The scanner stays paused until the alert is dismissed.
            setAlertMessage(context, "Please enter valid code", new CallBackAlert() {
                @Override
                public void onAlertResponse() {
                    Scanner.INSTANCE.resumeScan();
                }
            });
        } else {
            // The code is recorded before the request, so it counts as a duplicate while its
            // answer is pending.
            scanDataList.add(0, scanCodeTable);
            scanCodeTablelist.add(0, scanCodeTable);
            AppController.getInstance().showProgressDialog(context);
            ScanController.getInstance().getVerifiedBarcodeStatus(context, productCode, ScanActivity.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 10 the scanner restarts once it reports every permission granted;
        // otherwise a toast says the permissions were refused.
        if (requestCode == 10) {
            if (Scanner.INSTANCE.allPermissionsGranted(this)) {
                StartScannerInstance();
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the sound pool and shuts the scanner down with the screen.
        soundPool.release();
        Scanner.INSTANCE.destroyScanner();
    }


    @Override
    public void onActiveMemberApprove(String currentUserId) {

    }
}
