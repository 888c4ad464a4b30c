// Stand-in for the Qiyu (NetEase) customer-service SDK's chat screen, written for this project: the
// chat service is not rebuilt. Unicorn.openServiceActivity starts it; it shows the title, the
// consult source and the visitor that the app gave, so that the request can be seen.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ServiceStandInActivity extends Activity {
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SOURCE = "source";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        ConsultSource source = (ConsultSource) getIntent().getSerializableExtra(EXTRA_SOURCE);
        YSFUserInfo user = Unicorn.getUserInfo();
        setTitle(title);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        line(column, title);
        if (source != null) {
            line(column, source.uri);
            line(column, source.title);
            line(column, source.custom);
        }
        line(column, user != null ? user.userId : "visitor");
        setContentView(column);
    }

    private void line(LinearLayout column, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        column.addView(view);
    }
}
