// Stand-in for ffmpeg4android's licence check: there is no licence, so it always refuses with -1.
package com.netcompss.ffmpeg4android;

public class LicenseCheckJNI {

    public String licenseCheckComplexJNI(String workFolder) {
        return "-1";
    }
}
