/*
 * Stand-in for the ScoutEdit editor library (not available from any registry). Written from its
 * callers in editor.java: a panel with an editable text document; printAllTemplates() writes every
 * letterhead it took (logo, sender, recipient) into the document, and the letter is written below.
 */
package com.scout.scoutedit;

import com.scout.scoutedit.templates.BriefKopf;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class ScoutEdit extends JPanel {

    private final JTextPane text = new JTextPane();
    private final ArrayList<BriefKopf> templates = new ArrayList<BriefKopf>();

    public ScoutEdit(Object parent, String basedir) {
        super(new BorderLayout());
        add(new JScrollPane(text), BorderLayout.CENTER);
    }

    public void addTemplate(BriefKopf kopf) {
        templates.add(kopf);
    }

    public void printAllTemplates() {
        Document doc = text.getDocument();
        try {
            for (BriefKopf k : templates) {
                File logo = k.logo == null ? null : new File(k.logo.replaceFirst("^file:/*", "/"));
                if (logo != null && logo.isFile()) {
                    text.setCaretPosition(doc.getLength());
                    text.insertIcon(new ImageIcon(logo.getPath()));
                    doc.insertString(doc.getLength(), "\n", null);
                }
                doc.insertString(doc.getLength(), k.absender + "\n\n" + k.empfaenger + "\n\n\n", null);
            }
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
        text.setCaretPosition(doc.getLength());
    }
}
