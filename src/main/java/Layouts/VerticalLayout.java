/*
 * A LayoutManager that stacks the visible children from top to bottom, each at its preferred
 * height and at the container's full inner width, separated by gap. Invisible children take no
 * space and are not moved.
 */
package Layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Ordnet die Komponenten untereinander in voller Breite an, jede in ihrer bevorzugten Hoehe.
 */
public class VerticalLayout implements LayoutManager {

    private int gap = 5;

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int w = 0, h = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) continue;
            Dimension d = c.getPreferredSize();
            w = Math.max(w, d.width);
            // Each visible child adds its height plus one gap.
            h += d.height + gap;
        }
        // The last gap is removed again, and max keeps the height at 0 when no child is visible;
        // children 20 and 30 high with gap 5 give 55.
        return new Dimension(w + in.left + in.right, Math.max(0, h - gap) + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int y = in.top;
        // Preferred widths are ignored here; every child is stretched to the inner width.
        int w = parent.getWidth() - in.left - in.right;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) continue;
            int h = c.getPreferredSize().height;
            c.setBounds(in.left, y, w, h);
            // Heights are not shrunk, so children beyond the container's bottom are placed outside
            // it.
            y += h + gap;
        }
    }
}
