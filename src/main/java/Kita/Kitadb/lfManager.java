package Kita.Kitadb;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Merkt sich das Verzeichnis der Themepacks und den Namen des aktuellen Themepacks, der in der
 * ersten Zeile einer .alf-Datei steht.
 */
public class lfManager {

    private static String lfPath = "";
    private static String aktuellLF = "";

    /**
     * Only the first line is used, trimmed. A missing, empty or unreadable file gives an empty
     * name.
     */
    public static void loadaktuellLF(String datei) {
        try (BufferedReader in = new BufferedReader(new FileReader(datei))) {
            String zeile = in.readLine();
            aktuellLF = zeile == null ? "" : zeile.trim();
        } catch (IOException e) {
            aktuellLF = "";
        }
    }

    /**
     * The path is used as a prefix to the theme name, so it needs a trailing separator.
     */
    public static void setLFPath(String path) {
        lfPath = path;
    }

    public static String getLFPath() {
        return lfPath;
    }

    public static String getaktuellLF() {
        return aktuellLF;
    }
}
