/*
 * Holds a display string and an int year for one picker entry, set only through the two-argument
 * constructor or, within the package, the year field directly.
 */
package com.server.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Pickers implements Serializable {


    private static final long serialVersionUID = 1L;

    public Pickers(String showConetnt, int year) {
        this.showConetnt = showConetnt;
        this.year = year;
    }

    private String showConetnt;


    int year;

    public Pickers() {
    }


    public String getShowConetnt() {
        return showConetnt;
    }


    public int getYear() {
        return year;
    }

}
