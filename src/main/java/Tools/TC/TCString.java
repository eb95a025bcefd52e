/*
 * Static text helpers: a blank test that treats null and whitespace-only strings alike, and an
 * HTML scan that maps each img tag's src value to the full tag text.
 */
package Tools.TC;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Texthilfen.
 */
public class TCString {

    /**
     * Group 1 is the quoted src value; an unquoted src does not match, and when the same src
     * appears twice the map keeps the last tag.
     */
    private static final Pattern IMG = Pattern.compile("<img[^>]*src\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** Bilder eines HTML-Textes: Dateiname (src) auf das ganze img-Tag */
    public static HashMap<String, String> getHtmlImages(String html) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (html == null) return map;
        Matcher m = IMG.matcher(html);
        while (m.find()) map.put(m.group(1), m.group());
        return map;
    }
}
