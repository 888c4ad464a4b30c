package com.ld.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.cph.gl.R;
import com.ld.help.adapter.GamePreAdapter;
import com.ld.help.h5game.PlayGameActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The H5 games of the Help tab's game page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class GameListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** The first shown list whose adapter is of {@code type}, or null. */
    static RecyclerView list(View view, Class<?> type) {
        if (view instanceof RecyclerView && type.isInstance(((RecyclerView) view).getAdapter()) && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The game page of the Help tab lists the server's games; one plays, and its visit is kept. */
    @Test
    public void aGameOfTheHelpTabPlays() throws Exception {
        AppStart.signIn("1001", "token-1001");
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab3).performClick();
        AppStart.settle();
        ViewPager2 pages = main.findViewById(R.id.viewpager);
        pages.setCurrentItem(1, false);
        Poll.until(() -> list(main.getWindow().getDecorView(), GamePreAdapter.class).getAdapter().getItemCount() == 2
                && list(main.getWindow().getDecorView(), GamePreAdapter.class).getChildCount() > 1);
        RecyclerView games = list(main.getWindow().getDecorView(), GamePreAdapter.class);
        assertEquals(2, games.getAdapter().getItemCount());

        games.getChildAt(1).performClick();
        Activity play = HelpTabTest.next();
        assertTrue(play instanceof PlayGameActivity);
        Poll.until(() -> AppStart.server.requests().contains("api/rest/discovery/game/view"));
        assertEquals(AppStart.server.baseUrl() + "game/play?id=2", play.getIntent().getStringExtra("game_url"));
        assertEquals("2", AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/discovery/game/view")).findFirst().get().param("id"));
    }
}
