// Stand-in for thoughtbot expandablecheckrecyclerview (not served; expandablerecyclerview is): a group
// whose children can be checked, any number of them.
package com.thoughtbot.expandablecheckrecyclerview.models;

import java.util.List;

public class MultiCheckExpandableGroup extends CheckedExpandableGroup {
    public MultiCheckExpandableGroup(String title, List items) {
        super(title, items);
    }
}
