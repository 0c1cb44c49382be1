/*
 * Stand-in for the com.vmb.fileSelect library (not served by any registry): a picked file, as its
 * Uri and its bytes in Base64 (NO_WRAP).
 */
package com.vmb.fileSelect;

public class FileSelectorData {

    private final String uri;
    private final String responseInBase64;

    public FileSelectorData(String uri, String responseInBase64) {
        this.uri = uri;
        this.responseInBase64 = responseInBase64;
    }

    public String getUri() {
        return uri;
    }

    public String getResponseInBase64() {
        return responseInBase64;
    }
}
