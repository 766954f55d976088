/*
 * Loads a whole resource as UTF-8 text, splits it into lines, and stores the trimmed text before
 * and after each line's first '=' as key and value; get returns an empty string for unknown keys.
 */
package zallelor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Reads a text resource of "key=value" lines and gives each value by its key.
 */
public class TextReader {

    private final Hashtable texts = new Hashtable();

    public TextReader(String resource) {
        try {
            InputStream in = getClass().getResourceAsStream(resource);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            in.close();
            String text = new String(out.toByteArray(), "UTF-8");
            int start = 0;
            while (start < text.length()) {
                // Splitting only on '\n' still handles "\r\n" endings, because trim drops the
                // trailing '\r'.
                int end = text.indexOf('\n', start);
                if (end < 0) {
                    end = text.length();
                }
                String line = text.substring(start, end).trim();
                int eq = line.indexOf('=');
                // eq > 0 skips lines without '=' and lines that start with it; a repeated key
                // keeps its last value.
                if (eq > 0) {
                    texts.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
                start = end + 1;
            }
        } catch (Exception e) {
            // A missing resource makes in null, so reading fails here and get returns only empty
            // strings.
            System.out.println("TextReader " + resource + " = " + e);
        }
    }

    public String get(String key) {
        String value = (String) texts.get(key);
        return value == null ? "" : value;
    }
}
