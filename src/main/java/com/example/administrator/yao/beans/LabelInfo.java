/*
 * Holds one evaluation label's id and name plus a selection flag, with plain getters and setters
 * that store values unchecked.
 */
package com.example.administrator.yao.beans;

/**
 * 评价标签. isSelect is local: it marks the labels the user picked.
 */
public class LabelInfo {
    private String label_id;
    private String label_name;
    /**
     * Starts false for each new label and changes only through setIsSelect; isSelect() reads it
     * back.
     */
    private boolean isSelect;

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
