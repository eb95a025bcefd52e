/*
 * Scans a directory for .mdf files, loads each one through its own modulDefinitionloader and keeps
 * the loaded list. readMDF must run before getModules returns anything but an empty Vector.
 */
package Kita.Kitadb;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

/**
 * Liest die Moduldefinitionen (*.mdf) eines Verzeichnisses, eine Datei je Modul, nach Dateinamen
 * sortiert.
 */
public class modulLookup {

    private final String dir;
    private Vector modules = new Vector();

    public modulLookup(String dir) {
        this.dir = dir;
    }

    public void readMDF() {
        Vector neu = new Vector();
        // The extension match ignores case, so .MDF counts too; listFiles returns null when dir
        // does not exist or is not a directory.
        File[] files = new File(dir).listFiles((d, name) -> name.toLowerCase().endsWith(".mdf"));
        if (files == null) {
            System.err.println("Keine Moduldefinitionen in " + dir);
            files = new File[0];
        }
        // File sorts by path name, and this order becomes the module order.
        Arrays.sort(files);
        for (File f : files) {
            modulDefinitionloader mdf = new modulDefinitionloader();
            mdf.loadDefinition(f.getPath());
            neu.add(mdf);
        }
        // The list is built anew and swapped in at the end, so a second call replaces the modules
        // rather than adding to them.
        modules = neu;
    }

    public Vector getModules() {
        return modules;
    }
}
