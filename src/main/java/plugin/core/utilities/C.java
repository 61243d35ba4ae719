/*
 * Chat format and colour codes. Each is the section sign followed by one character, and the client
 * applies it to the text that follows. BoldStrike joins two codes so that both styles apply at
 * once.
 */
package plugin.core.utilities;

/**
 * The chat colour and format codes used in messages.
 */
public class C {

    public static String Bold = "\u00A7l";
    public static String Strike = "\u00A7m";
    public static String BoldStrike = Bold + Strike;
    public static String Italics = "\u00A7o";

    public static String cAqua = "\u00A7b";
    public static String cBlue = "\u00A79";
    public static String cDAqua = "\u00A73";
    public static String cDGray = "\u00A78";
    public static String cDGreen = "\u00A72";
    public static String cDRed = "\u00A74";
    public static String cGold = "\u00A76";
    public static String cGray = "\u00A77";
    public static String cGreen = "\u00A7a";
    public static String cPurple = "\u00A7d";
    public static String cRed = "\u00A7c";
    public static String cWhite = "\u00A7f";
    public static String cYellow = "\u00A7e";
}
