package com.google.android.gms.vision.barcode;

/** Stand-in for Mobile Vision's barcode (see vision.Frame): its format and value. */
public class Barcode {
    public static final int QR_CODE = 256;

    public int format;
    public String rawValue;
    public String displayValue;
}
