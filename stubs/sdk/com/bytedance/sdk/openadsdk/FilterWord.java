/*
 * STAND-IN for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * The ad service is not rebuilt: the stand-in lets the app's code run and delivers a plain
 * placeholder ad (a solid coloured view with the word 广告).
 * One reason offered in the dislike dialog.
 */
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String id;
    private final String name;
    private boolean selected;

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getIsSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }
}
