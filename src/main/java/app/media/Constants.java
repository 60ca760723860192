/*
 * Public static mutable fields; strings start null and counts zero until assigned.
 */
package app.media;

public class Constants {

    public static String videoName;

    public static String defaultMusicPath;

    public static int imageCount;
    public static int textCount;
    public static String musicName;

}
