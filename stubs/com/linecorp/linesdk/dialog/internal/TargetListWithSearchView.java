// Stand-in for the LINE SDK, written for this project from its callers. There is no LINE session: sign-in answers as cancelled by the user.
package com.linecorp.linesdk.dialog.internal;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** List of message targets. It keeps the users it is given; there is nothing to show. */
public class TargetListWithSearchView extends LinearLayout {
    private final List<Object> targetUsers = new ArrayList<>();

    public TargetListWithSearchView(Context context) {
        super(context);
    }

    public void addTargetUsers(List<?> users) {
        if (users != null) {
            targetUsers.addAll(users);
        }
    }
}
