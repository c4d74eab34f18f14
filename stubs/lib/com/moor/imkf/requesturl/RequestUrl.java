// Stand-in for the 7moor chat SDK (not served by any registry): which of the vendor's server groups
// the SDK talks to.
package com.moor.imkf.requesturl;

public class RequestUrl {
    public static final int TENCENT_REQUEST = 1;

    private static int requestBasic;

    public static void setRequestBasic(int basic) {
        requestBasic = basic;
    }
}
