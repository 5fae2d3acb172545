/* Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): a reason a viewer may give for disliking an ad. */
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String id;
    private final String name;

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
}
