/*
 * Callback from SideBar that receives the letter string under the finger.
 */
package com.calsalin.gaosuzongheng.ui.view;

/**
 * SideBar 触摸到某个字母时的回调
 */
public interface SectionTouchListener {
    void onSectionTouched(String section);
}
