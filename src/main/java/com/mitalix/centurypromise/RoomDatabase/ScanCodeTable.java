package com.mitalix.centurypromise.RoomDatabase;

/**
 * A scanned code, kept in memory only.
 */
public class ScanCodeTable {
    String barcode;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
