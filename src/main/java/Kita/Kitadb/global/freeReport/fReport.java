/*
 * Turns the rows of a JTable into a JFreeReport and shows, prints, saves or mails it. Callers add
 * columns and labels first; getReport then builds a fresh report on each call. It places header
 * labels and the logo by percentages of gesamtbreite and gesamthoehe, puts the column titles and a
 * rule below the lowest header label, adds one text field per column to the item band, and stacks
 * the footer labels with stapeln. Report data comes from getDaten, which copies the JTable columns
 * whose names match the report columns; executeReport, direktDruck, createPDF and sendReportByMail
 * all start from getReport.
 */
package Kita.Kitadb.global.freeReport;

import Kita.Kitadb.dbacces.base.GlobalConfigBaseAccess;
import Kita.Kitadb.dialoge.zubehoer.MailSendeFunktionen;
import Kita.Kitadb.global.gt;
import Kita.Kitadb.model.base.globalconfig.MailingOptions;
import Kita.Kitadb.tools.mail.EMail;
import Kita.Kitadb.workSpaceControler;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.jfree.report.Band;
import org.jfree.report.ElementAlignment;
import org.jfree.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.elementfactory.StaticImageElementFactory;
import org.jfree.report.elementfactory.StaticShapeElementFactory;
import org.jfree.report.elementfactory.TextFieldElementFactory;
import org.jfree.report.modules.gui.base.PreviewFrame;
import org.jfree.report.modules.gui.print.PrintUtil;
import org.jfree.report.modules.output.pageable.pdf.PDFReportUtil;
import org.jfree.report.style.ElementStyleSheet;
import org.jfree.report.style.FontDefinition;
import org.jfree.ui.FloatDimension;

/**
 * Ein Bericht mit JFreeReport: Kopf aus Beschriftungen und Logo, je Zeile der JTable table die
 * Spalten, danach die Fussbeschriftungen (relativ untereinander) und die Seitenfusszeile.
 */
public class fReport {

    /** Breite und Hoehe des Kopfbereichs in Punkten, auf die sich die Prozentangaben beziehen */
    public static int gesamtbreite = 465;
    /**
     * Static, so a change applies to every fReport in the program.
     */
    public static int gesamthoehe = 400;

    public boolean demoWatermark = false;
    /**
     * Used as the report name, as the PDF file name in the temp folder and, without ".pdf", as the
     * mail subject.
     */
    public String fileNameForMail = "Bericht.pdf";
    /**
     * Data source: its columns are matched to report columns by column name, and null gives a
     * report without rows.
     */
    public JTable table;

    private final ArrayList<fReportColumn> columns = new ArrayList<fReportColumn>();
    private final ArrayList<fReportLabel> headerLabels = new ArrayList<fReportLabel>();
    private final ArrayList<fReportLabel> footerLabels = new ArrayList<fReportLabel>();
    private final ArrayList<fReportLabel> pageFooterLabels = new ArrayList<fReportLabel>();
    private String logo;
    private int logoX, logoY, logoBreite;

    /**
     * 1 gives right, 2 gives centre, any other value gives left.
     */
    public static ElementAlignment getAlignment(int ausrichtung) {
        if (ausrichtung == 1) return ElementAlignment.RIGHT;
        if (ausrichtung == 2) return ElementAlignment.CENTER;
        return ElementAlignment.LEFT;
    }

    public void addColumn(fReportColumn c) {
        columns.add(c);
    }

    public void addHeaderLabel(fReportLabel l) {
        headerLabels.add(l);
    }

    public void addFooterLabel(fReportLabel l) {
        footerLabels.add(l);
    }

    public void addPageFooterLabel(fReportLabel l) {
        pageFooterLabels.add(l);
    }

    /**
     * @param datei Bilddatei ("*" steht fuer den Pfadtrenner)
     * @param posX linker Rand in Prozent der Breite
     * @param posY oberer Rand in Prozent der Kopfhoehe
     * @param breite Breite in Prozent der Breite
     */
    public void setLogo(String datei, int posX, int posY, int breite) {
        this.logo = datei == null ? null : datei.replace('*', '/');
        this.logoX = posX;
        this.logoY = posY;
        this.logoBreite = breite;
    }

    /** Baut den JFreeReport aus Kopf, Spalten und Fuss */
    public JFreeReport getReport() {
        // The library has to be booted before a report is built.
        JFreeReportBoot.getInstance().start();
        JFreeReport report = new JFreeReport();
        report.setName(fileNameForMail);
        report.setData(getDaten());

        // Kopf: Beschriftungen, Logo, dann die Spaltenueberschriften
        Band kopf = report.getReportHeader();
        float y = 0;
        for (fReportLabel l : headerLabels) {
            kopf.addElement(l.getLabelElementFactory().createElement());
            // y ends as the lowest bottom of all header labels: the top in percent of gesamthoehe
            // plus 1.2 times the font size per line, e.g. posY 10 with two lines at size 10 gives
            // 40 + 24 = 64.
            y = Math.max(y, l.posY * gesamthoehe / 100f + Math.max(1, l.getAnzahlZeilen()) * l.fontSize * 1.2f);
        }
        // A missing file or a width of 0 leaves out the logo without a message.
        if (logo != null && new File(logo).isFile() && logoBreite > 0) {
            try {
                StaticImageElementFactory f = new StaticImageElementFactory();
                f.setImage(Toolkit.getDefaultToolkit().createImage(logo));
                f.setAbsolutePosition(new Point2D.Float(logoX * gesamtbreite / 100f, logoY * gesamthoehe / 100f));
                // The minimum box is half as high as it is wide, e.g. breite 20 gives 93 by 46.5
                // points; the image is scaled inside it and keeps its aspect ratio.
                f.setMinimumSize(new FloatDimension(logoBreite * gesamtbreite / 100f, logoBreite * gesamtbreite / 200f));
                f.setScale(Boolean.TRUE);
                f.setKeepAspectRatio(Boolean.TRUE);
                kopf.addElement(f.createElement());
            } catch (java.io.IOException e) {
                System.err.println("Logo nicht lesbar: " + logo);
            }
        }
        float x = 0;
        for (fReportColumn c : columns) {
            // Titles sit side by side, 5 points below y; x adds up the column widths, e.g. 30
            // percent is 139.5 points.
            float w = c.breite * gesamtbreite / 100f;
            fReportLabel titel = new fReportLabel(c.titel, 0, 0, c.breite, c.ausrichtung);
            titel.fett = true;
            titel.fontSize = c.fontSize;
            org.jfree.report.elementfactory.LabelElementFactory f = titel.getLabelElementFactory();
            f.setAbsolutePosition(new Point2D.Float(x, y + 5));
            f.setMinimumSize(new FloatDimension(w, c.fontSize * 1.5f));
            kopf.addElement(f.createElement());
            x += w;
        }
        // The rule lies 7 points below y plus 1.5 times the first column's font size, or
        // fReportColumn.schriftgroesse when there are no columns; e.g. y 64 and size 10 give 86.
        float linie = y + 7 + (columns.isEmpty() ? fReportColumn.schriftgroesse : columns.get(0).fontSize) * 1.5f;
        kopf.addElement(StaticShapeElementFactory.createLineShapeElement("kopflinie", Color.black, new BasicStroke(0.5f),
                new Line2D.Float(0, linie, gesamtbreite, linie)));
        // Der Kopf reicht unter die Linie, damit sie zwischen Ueberschriften und erster Position liegt
        kopf.getStyle().setStyleProperty(ElementStyleSheet.MINIMUMSIZE, new FloatDimension(gesamtbreite, linie + 3));

        // Zeilen
        x = 0;
        for (int i = 0; i < columns.size(); i++) {
            fReportColumn c = columns.get(i);
            float w = c.breite * gesamtbreite / 100f;
            // Row height is 1.2 times the font size per line, with at least one line; the field is
            // 2 points narrower than the column to leave a gap.
            float h = Math.max(1, c.zeilenAnzahl) * c.fontSize * 1.2f;
            // Each field is named spalte plus its index and shows the data column named c.name,
            // which getDaten provides.
            report.getItemBand().addElement(TextFieldElementFactory.createStringElement("spalte" + i,
                    new Rectangle2D.Float(x, 0, w - 2, h), Color.black, getAlignment(c.ausrichtung), ElementAlignment.TOP,
                    new FontDefinition("SansSerif", c.fontSize), "", c.name));
            x += w;
        }

        // Report footer and page footer are stacked separately, each starting at 0.
        stapeln(report.getReportFooter(), footerLabels);
        stapeln(report.getPageFooter(), pageFooterLabels);

        if (demoWatermark) {
            fReportLabel demo = new fReportLabel("DEMOVERSION", 10, 40, 80, 2);
            demo.fontSize = 48;
            demo.schriftfarbe = Color.lightGray;
            report.getWatermark().addElement(demo.getLabelElementFactory().createElement());
        }
        return report;
    }

    /**
     * Setzt Beschriftungen untereinander; posY ist bei relativen der Abstand zur vorigen. Eine
     * relative rechts neben der vorigen bleibt in deren Zeile.
     */
    private void stapeln(Band band, ArrayList<fReportLabel> labels) {
        // y is the lowest bottom so far and zeile is the top of the current row; vorX starts at
        // the maximum, so the first relative label opens a new row.
        float y = 0, zeile = 0;
        int vorX = Integer.MAX_VALUE;
        for (fReportLabel l : labels) {
            // A line sits posY below y and uses fontSize as its stroke width, which is then added
            // to y; the next label opens a new row.
            if (l.typ == fReportLabel.TYP_LINIE) {
                y += l.posY;
                band.addElement(StaticShapeElementFactory.createLineShapeElement("linie", Color.black,
                        new BasicStroke(l.fontSize), new Line2D.Float(0, y, gesamtbreite, y)));
                y += l.fontSize;
                vorX = Integer.MAX_VALUE;
                continue;
            }
            if (l.typ == fReportLabel.TYP_RELATIVE_POSITION) {
                // A label that is not to the right of the previous one opens a new row at y; e.g.
                // posX 0 and then 50 share a row, and a following 0 starts the next one.
                if (l.posX <= vorX) zeile = y;
                vorX = l.posX;
                float oben = zeile + l.posY;
                org.jfree.report.elementfactory.LabelElementFactory f = l.getLabelElementFactory();
                f.setAbsolutePosition(new Point2D.Float(l.posX * gesamtbreite / 100f, oben));
                band.addElement(f.createElement());
                if (l.text2 != null) {
                    // text2 becomes a second label at the same position with alignment value 1,
                    // which getAlignment maps to right.
                    fReportLabel wert = new fReportLabel(l.text2, l.posX, 0, l.breiteProzent, 1);
                    wert.fontSize = l.fontSize;
                    org.jfree.report.elementfactory.LabelElementFactory f2 = wert.getLabelElementFactory();
                    f2.setAbsolutePosition(new Point2D.Float(l.posX * gesamtbreite / 100f, oben));
                    band.addElement(f2.createElement());
                }
                // y only grows, so the tallest label of a row decides where the next row starts.
                y = Math.max(y, oben + Math.max(1, l.getAnzahlZeilen()) * l.fontSize * 1.2f);
            } else {
                // Labels of other types are placed by their own settings and do not move y.
                band.addElement(l.getLabelElementFactory().createElement());
            }
        }
    }

    /** Die Spalten der JTable, deren Ueberschrift einer Berichtsspalte entspricht */
    private TableModel getDaten() {
        DefaultTableModel daten = new DefaultTableModel();
        if (table == null) return daten;
        for (fReportColumn c : columns) {
            Object[] werte = new Object[table.getRowCount()];
            int spalte = -1;
            for (int j = 0; j < table.getColumnCount(); j++) {
                // There is no break, so with duplicate names the last matching column is used; no
                // match leaves spalte at -1 and every value empty.
                if (table.getColumnName(j).equals(c.name)) spalte = j;
            }
            for (int i = 0; i < werte.length; i++) {
                Object o = spalte < 0 ? null : table.getValueAt(i, spalte);
                // Values become text, and null becomes empty.
                werte[i] = o == null ? "" : o.toString();
            }
            daten.addColumn(c.name, werte);
        }
        return daten;
    }

    /** Zeigt die Druckvorschau */
    public void executeReport(Frame parent) {
        try {
            // Each call builds a new report from the current table contents.
            PreviewFrame vorschau = new PreviewFrame(getReport());
            vorschau.pack();
            vorschau.setLocationRelativeTo(parent);
            vorschau.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
            gt.messageError(parent, "Die Druckvorschau konnte nicht erstellt werden:\n" + e.getMessage());
        }
    }

    /** Druckt ohne Rueckfrage auf dem Standarddrucker */
    public void direktDruck() {
        try {
            PrintUtil.printDirectly(getReport());
        } catch (Exception e) {
            e.printStackTrace();
            gt.messageError(null, "Drucken fehlgeschlagen:\n" + e.getMessage());
        }
    }

    /** Schreibt den Bericht als PDF */
    public boolean createPDF(File datei) {
        return PDFReportUtil.createPDF(getReport(), datei);
    }

    /** Fragt nach der Empfaengeradresse und verschickt den Bericht als PDF-Anhang */
    public void sendReportByMail(workSpaceControler manager) {
        String adresse = gt.messageInput(manager.mainframe, "E-Mail-Adresse des Empfängers:", "");
        // A null or blank answer stops before any PDF is written.
        if (adresse == null || adresse.trim().length() == 0) return;
        // The same temp path is used on every send.
        File pdf = new File(System.getProperty("java.io.tmpdir"), fileNameForMail);
        if (!createPDF(pdf)) {
            gt.messageError(manager.mainframe, "Die PDF-Datei konnte nicht erstellt werden.");
            return;
        }
        // Mailing options are read with key "1" over the manager's JDBC connection; if none are
        // found, no mail is sent.
        MailingOptions mo = GlobalConfigBaseAccess.getMailingOptions(manager.getConnection().getConnection(), "1");
        if (mo == null) {
            gt.messageError(manager.mainframe, "Es sind keine E-Mail-Einstellungen vorhanden.");
            return;
        }
        // E.g. "Bericht.pdf" gives the subject "Bericht".
        String betreff = fileNameForMail.replaceAll("\\.pdf$", "");
        EMail mail = new EMail(betreff, betreff + " im Anhang.");
        mail.addEmpfaenger(adresse.trim(), adresse.trim());
        mail.addAttach(pdf.getAbsolutePath());
        MailSendeFunktionen.sendMail(mail, mo);
        // The success text appears only when showFehlerMessage returns false.
        if (!MailSendeFunktionen.showFehlerMessage(manager.mainframe)) {
            gt.messageInfo(manager.mainframe, "Die E-Mail wurde an " + adresse.trim() + " versendet.");
        }
    }
}
