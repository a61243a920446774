/*
 * Mutable holder that pairs a selected flag, false by default, with a message string preset to a
 * fixed placeholder text.
 */
package com.server.bean;

public class CheckBean {
    //被选中的
    public boolean isChecked = false;

    //数据内容
    private String msg = "这是一条测试数据";

    public CheckBean() {

    }

    public CheckBean(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Writes the same public field that isChecked() reads.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
