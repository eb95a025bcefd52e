/*
 * Describes one text element of a report page and turns it into a LabelElementFactory for
 * JFreeReport. Positions and widths are held as percentages of fReport.gesamtbreite and
 * fReport.gesamthoehe and are scaled only when getLabelElementFactory runs. The static
 * anzahlZeilen is shared by every label and is overwritten by each call to getAnzahlZeilen or
 * getLabelElementFactory.
 */
package Kita.Kitadb.global.freeReport;

import Kita.Kitadb.global.gt;

import java.awt.Color;
import java.awt.geom.Point2D;

import org.jfree.report.ElementAlignment;
import org.jfree.report.elementfactory.LabelElementFactory;
import org.jfree.ui.FloatDimension;


public class fReportLabel
{           
    public fReportLabel()
    {
    }
    
    public static int anzahlZeilen = 0;
    
    
    
    /**
     * Read once per instance when fontSize is initialised, so changing it affects only labels
     * created afterwards.
     */
    public static int schriftgroesse = 10;
    
    
    /**
     * The second argument goes into fontSize, not a width, and the label is marked TYP_LINIE.
     */
    public fReportLabel(int posY, int breite)
    {
        this.posY = posY;
        this.fontSize = breite;
        this.typ = this.TYP_LINIE;
    }
    
    
    public fReportLabel(String text, int posX, int posY, int breite)
    {
        this.text = text;
        this.posX = posX;
        this.posY = posY;
        this.breiteProzent = breite;
        
    }
    public fReportLabel(String text, String text2, int posX, int posY, int breite, boolean relativ)
    {
        this.text = text;
        this.text2 = text2;
        this.posX = posX;
        this.posY = posY;
        this.breiteProzent = breite;
        if(relativ)
            this.typ = this.TYP_RELATIVE_POSITION;
        
    }
    public fReportLabel(String text, int posX, int posY, int breite, int ausrichtung)
    {
        this.text = text;
        this.posX = posX;
        this.posY = posY;
        this.breiteProzent = breite;
        this.ausrichtung = ausrichtung;
    }
    
    
    public int posX = 0;
    public int posY = 0;
    public int breiteGesamt = 465;
    public int breiteProzent = 100;
    public int fontSize = fReportLabel.schriftgroesse;
    public Color schriftfarbe = Color.black;
    public int ausrichtung = 0;
    public String text = new String();
    public String text2 = null;
    public boolean fett = false;
    public static final int TYP_ABSOLUTE_POSITION = 0;
    public static final int TYP_RELATIVE_POSITION = 1;
    public static final int TYP_LINIE = 2;
    public int typ = this.TYP_ABSOLUTE_POSITION;
    
    public int getAnzahlZeilen()
    {
        fReportLabel.anzahlZeilen = gt.getAnzahlZeilen(text);
        return fReportLabel.anzahlZeilen;
    }
    
    public LabelElementFactory getLabelElementFactory()
    {
        fReportLabel.anzahlZeilen = gt.getAnzahlZeilen(text);
        LabelElementFactory f = new LabelElementFactory();
        
        f.setName(text);
        f.setText(text);
        // Only TYP_ABSOLUTE_POSITION scales posY by fReport.gesamthoehe; relative labels and
        // TYP_LINIE keep posY as given, while posX is scaled in both branches, e.g. posX 50 with a
        // gesamtbreite of 400 gives x = 200.
        if(typ == this.TYP_ABSOLUTE_POSITION)
            f.setAbsolutePosition(new Point2D.Float(posX * fReport.gesamtbreite / 100, posY * fReport.gesamthoehe / 100));
        else
            f.setAbsolutePosition(new Point2D.Float(posX * fReport.gesamtbreite / 100, posY));
        // Height grows with the line count of text: three lines at fontSize 10 reserve 30 units,
        // and width is breiteProzent percent of gesamtbreite.
        f.setMinimumSize(new FloatDimension(fReport.gesamtbreite * breiteProzent / 100, fReportLabel.anzahlZeilen * fontSize));
        f.setColor(schriftfarbe);
        f.setFontSize(fontSize);
        f.setBold(fett);
        f.setHorizontalAlignment(fReport.getAlignment(ausrichtung));
        f.setVerticalAlignment(ElementAlignment.TOP);
        return f;
    }
    public String toString()
    {
        return "("+posX + "," + posY+") "+text;
    }
}
