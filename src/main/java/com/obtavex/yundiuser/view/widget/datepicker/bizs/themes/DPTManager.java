/*
 * Keeps one theme for the whole process behind a lazily created singleton. Pickers read it on each
 * redraw, so a setTheme call shows on the next setMode or redraw.
 */
package com.obtavex.yundiuser.view.widget.datepicker.bizs.themes;

/**
 * Holds the theme every DatePicker draws with (a DPCNTheme until one is set).
 */
public class DPTManager {
    private static DPTManager instance;
    private DPCNTheme theme;

    public static synchronized DPTManager getInstance() {
        if (instance == null) {
            instance = new DPTManager();
        }
        return instance;
    }

    public void setTheme(DPCNTheme theme) {
        this.theme = theme;
    }

    public DPCNTheme getTheme() {
        // With no theme set, the first read creates the default and keeps it.
        if (theme == null) {
            theme = new DPCNTheme();
        }
        return theme;
    }
}
