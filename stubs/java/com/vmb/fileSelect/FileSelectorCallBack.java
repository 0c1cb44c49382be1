/*
 * Stand-in for the com.vmb.fileSelect library (not served by any registry): the callback that
 * receives the picked file.
 */
package com.vmb.fileSelect;

public interface FileSelectorCallBack {

    void onResponse(FileSelectorData data);
}
