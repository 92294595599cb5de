/*
 * One row of the firmware update list. Type 0 is a version row (title, tip, right-hand version text,
 * their colours and an optional arrow icon); type 1 is one step of a multi-step meter update, whose
 * stepStatus is 0 waiting, 1 running or 2 done.
 */
package com.solretro.smartscooter.Ota;

public class OtaBean {
    private int type;
    private String title;
    private String tip;
    private String right;
    private int tipColor;
    private int rightColor;
    private int arrow;
    private int stepStatus;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public int getTipColor() {
        return tipColor;
    }

    public void setTipColor(int tipColor) {
        this.tipColor = tipColor;
    }

    public int getRightColor() {
        return rightColor;
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }

    public int getArrow() {
        return arrow;
    }

    public void setArrow(int arrow) {
        this.arrow = arrow;
    }

    public int getStepStatus() {
        return stepStatus;
    }

    public void setStepStatus(int stepStatus) {
        this.stepStatus = stepStatus;
    }
}
