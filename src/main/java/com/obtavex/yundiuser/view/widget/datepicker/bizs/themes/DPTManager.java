package com.obtavex.yundiuser.view.widget.datepicker.bizs.themes;

/**
 * Holds the theme every DatePicker draws with (the Chinese theme until another is set).
 */
public class DPTManager {
    private static DPTManager instance;
    private DPTheme theme;

    public static synchronized DPTManager getInstance() {
        if (instance == null) {
            instance = new DPTManager();
        }
        return instance;
    }

    public void setTheme(DPTheme theme) {
        this.theme = theme;
    }

    public DPTheme getTheme() {
        if (theme == null) {
            theme = new DPCNTheme();
        }
        return theme;
    }
}
