package app.media;

public class Constants {

    public static String primaryText;

    public static String secondaryText;

    public static int primaryValue;
    public static int secondaryValue;
    public static String extraText;

}
