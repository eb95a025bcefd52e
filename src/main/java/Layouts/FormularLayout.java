/*
 * A LayoutManager that pairs children by index: even indices are labels in a fixed-width left
 * column, odd indices are fields stretched over the remaining width, and each pair shares one row
 * of fixed height. No constraints are stored, so the order in which components are added alone
 * decides the rows.
 */
package Layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Formular aus Zeilen: die Komponenten werden paarweise in der Reihenfolge des Hinzufuegens als
 * Beschriftung (feste Breite) und Feld (restliche Breite) angeordnet.
 */
public class FormularLayout implements LayoutManager {

    private int labelWidth = 80;
    private int rowGap = 5;
    private int rowHeight = 20;
    private static final int SPALTENABSTAND = 5;

    public void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    public void setRowGap(int rowGap) {
        this.rowGap = rowGap;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    /**
     * Nothing is recorded per component; both size and layout read the container's children
     * directly.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        // Rounds up, so an unpaired last label still gets a row: 5 components give 3 rows.
        int zeilen = (parent.getComponentCount() + 1) / 2;
        int feld = 0;
        // Only fields at odd indices decide the preferred width; labels always count as
        // labelWidth.
        for (int i = 1; i < parent.getComponentCount(); i += 2) {
            feld = Math.max(feld, parent.getComponent(i).getPreferredSize().width);
        }
        // Height is rows times (rowHeight + rowGap) minus the last gap: 3 rows with the defaults
        // give 3*25-5 = 70 plus insets, and no components give 0.
        return new Dimension(in.left + labelWidth + SPALTENABSTAND + feld + in.right,
                in.top + Math.max(0, zeilen * (rowHeight + rowGap) - rowGap) + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int feldX = in.left + labelWidth + SPALTENABSTAND;
        // Clamped to 0 when the container is narrower than the label column.
        int feldBreite = Math.max(0, parent.getWidth() - in.right - feldX);
        for (int i = 0; i < parent.getComponentCount(); i++) {
            // Components 2i and 2i+1 share row i; with the defaults, index 3 sits at in.top + 25.
            int y = in.top + (i / 2) * (rowHeight + rowGap);
            if (i % 2 == 0) parent.getComponent(i).setBounds(in.left, y, labelWidth, rowHeight);
            else parent.getComponent(i).setBounds(feldX, y, feldBreite, rowHeight);
        }
    }
}
