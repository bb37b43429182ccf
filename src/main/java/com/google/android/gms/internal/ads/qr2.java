// The app's own data class, which the first commit names under this SDK class name: the presigned S3 upload of a picture (url and form fields).
package com.google.android.gms.internal.ads;

public class qr2 {
    /** The url the form is posted to. */
    public String b;
    /** Content-Type, key, AWSAccessKeyId, policy and signature form fields. */
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
}
