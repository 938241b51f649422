// Stand-in for the GSLB SDK's lookup result: error code a, data source b, addresses c.
package com.yy.gslbsdk;

public class b_2 {
    /** Error code: 3 means no result. */
    public int a = 3;
    /** Where the answer came from: 0 none. */
    public int b = 0;
    public String[] c = new String[0];
}
