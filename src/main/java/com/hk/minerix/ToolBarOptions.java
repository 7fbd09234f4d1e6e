/*
 * Mutable settings for a toolbar: a title as text or resource id, a logo id, and whether and with
 * which icon to navigate.
 */
package com.hk.minerix;

public class ToolBarOptions {
    public String titleString;
    public int titleId;
    public int logoId;
    public boolean isNeedNavigate;
    public int navigateId;
}
