/*
 * Tests the home-screen widget by binding widget ids in Robolectric's widget manager, sending the
 * update broadcast, clicking each widget's rendered search field and checking the activity intent
 * that the click started. With the companion package installed, a tap must launch that package's
 * IntroActivity; without it, a tap must open the store page for that package. Both tests also
 * compare, in order, the messages logged under the "Answers" tag.
 */
package com.velvalin.widgetonionsearchengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Places widgets and delivers the update broadcast through the manifest's receiver, as Android does.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAppWidgetTest {
    private static final String COMPANION = "com.velvalin.velvalin";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Ids are bound to the widget provider before the broadcast so the manager holds views for
     * them; idling the main looper delivers the queued broadcast before any view is looked up.
     */
    private void update(int... ids) {
        for (int id : ids) {
            shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, new ComponentName(app, NewAppWidget.class));
        }
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless the field shows the search string resource; returns the next activity started
     * by the click, or null if none was started.
     */
    private Intent tap(int id) {
        TextView search = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.inputSearch);
        assertEquals(app.getString(R.string.search), search.getText().toString());
        search.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Keeps the messages in the order they were logged.
     */
    private List<String> answersLog() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void tapOpensCompanionAppWhenInstalled() {
        PackageInfo companion = new PackageInfo();
        companion.packageName = COMPANION;
        shadowOf(app.getPackageManager()).installPackage(companion);
        update(1, 2);
        for (int id : new int[] {1, 2}) {
            Intent started = tap(id);
            assertEquals(Intent.ACTION_MAIN, started.getAction());
            assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
            assertEquals(new ComponentName(COMPANION, COMPANION + ".IntroActivity"), started.getComponent());
        }
        // One language event, then one action event per tap: two widget ids give two "Open App"
        // entries.
        assertEquals(Arrays.asList("Language {user language:=en}", "Widget Action {Operazione:=Open App}",
                "Widget Action {Operazione:=Open App}"), answersLog());
    }

    @Test
    public void tapOpensStorePageWhenCompanionMissing() {
        update(1);
        Intent started = tap(1);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + COMPANION), started.getData());
        assertEquals(Arrays.asList("Language {user language:=en}", "Widget Action {Operazione:=Google Market}"),
                answersLog());
    }

    @Test
    public void isPackageInstalled() {
        assertTrue(NewAppWidget.isPackageInstalled(app, app.getPackageName()));
        assertFalse(NewAppWidget.isPackageInstalled(app, COMPANION));
        // An empty package name must also count as not installed.
        assertFalse(NewAppWidget.isPackageInstalled(app, ""));
    }
}
