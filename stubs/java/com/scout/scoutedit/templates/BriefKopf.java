/*
 * Stand-in for the ScoutEdit editor library's letterhead template (the library is not available
 * from any registry). Written from its one caller, editor.java: it only holds what the editor
 * passes.
 */
package com.scout.scoutedit.templates;

public class BriefKopf {

    public final String name;
    public final String betreff;
    public final String empfaenger;
    /** file: URL of the logo, or null */
    public final String logo;
    public final String absender;

    public BriefKopf(String name, String betreff, String empfaenger, String logo, String absender) {
        this.name = name;
        this.betreff = betreff;
        this.empfaenger = empfaenger;
        this.logo = logo;
        this.absender = absender;
    }
}
