/*
 * Stand-in for the com.vmb.scanner library (not served by any registry): the callback that
 * receives what the camera scanner reads.
 */
package com.vmb.scanner;

public interface ScannerListener {

    void onSuccess(String code);

    void onFailed(String message);
}
