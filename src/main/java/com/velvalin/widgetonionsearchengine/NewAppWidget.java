/*
 * Home-screen widget provider that, on each update, sets up crash reporting, logs the device
 * language as an analytics event, then points every widget's search field at a companion package.
 * For each widget id it checks whether that package is installed and binds a tap either to
 * launching the package's intro activity or to opening its store listing in a view intent, logging
 * which choice was made. isPackageInstalled is the only helper, and onUpdate calls it once per
 * widget id.
 */
package com.velvalin.widgetonionsearchengine;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.RemoteViews;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.Crashlytics;

/**
 * Implementation of App Widget functionality.
 */
public class NewAppWidget extends AppWidgetProvider {
    /**
     * Reports installation by asking the package manager for application info: a successful lookup
     * returns true, and a NameNotFoundException returns false; flags 0 asks for no extra metadata.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Fabric is set up on every update, before any Answers event below is logged.
        Fabric.with(context, new Crashlytics());



        try{
            CustomEvent customEvent = new CustomEvent("Language");
            // getLanguage yields a short code, for example "en" for an English configuration,
            // which becomes the attribute value.
            customEvent.putCustomAttribute("user language:", context.getResources().getConfiguration().locale.getLanguage());
            Answers.getInstance().logCustom(customEvent);
        }
        catch(Exception e){
            // Analytics failures are ignored
        }

        // For each widget that needs an update:
        //   - Create a RemoteViews object for it
        //   - Attach the click action to the RemoteViews object
        //   - Tell the AppWidgetManager to show that views object for the widget.
        final int N = appWidgetIds.length;
        // For an array of two ids the loop runs twice; an empty array updates nothing. The install
        // check is repeated per id, so each widget gets the install state current at this update.
        for (int i=0; i<N; i++) {
            int appWidgetId = appWidgetIds[i];
            boolean installed = isPackageInstalled(context,"com.velvalin.velvalin");
            // Both branches build the same layout and differ only in the intent bound to the tap
            // and in the logged operation value.
            if(installed){
                try{
                    CustomEvent customEvent = new CustomEvent("Widget Action");
                    customEvent.putCustomAttribute("Operazione:", "Open App");
                    Answers.getInstance().logCustom(customEvent);
                }
                catch(Exception e){
                    // Analytics failures are ignored
                }
                // Any exception while building or pushing the views is caught here, so that widget
                // keeps whatever views it had and the loop moves on.
                try{
                // Activity Start
                Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // The explicit component names one activity by class, combined with the
                    // MAIN/LAUNCHER action and category.
                    intent.setComponent(new ComponentName("com.velvalin.velvalin",
                        "com.velvalin.velvalin.IntroActivity"));
                // The pending intent lets the home screen fire this intent on the widget's behalf
                // when the view is tapped.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,0);
                // Construct the RemoteViews object
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);

                // Only the inputSearch view in the layout receives the tap action.
                views.setOnClickPendingIntent(R.id.inputSearch, pendingIntent);

                // Replaces the whole view set of this one widget id.
                appWidgetManager.updateAppWidget(appWidgetId, views);
                // Activity end
                }
                catch(Exception e){

                }
            }else{
                try{
                    CustomEvent customEvent = new CustomEvent("Widget Action");
                    customEvent.putCustomAttribute("Operazione:", "Google Market");
                    Answers.getInstance().logCustom(customEvent);
                }
                catch(Exception e){
                    // Analytics failures are ignored
                }
                // A VIEW intent on the store listing address is resolved by whichever installed
                // app handles that link.
                try {
                    // Activity Start
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.velvalin.velvalin"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,0);
                    // Construct the RemoteViews object
                    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
                    views.setOnClickPendingIntent(R.id.inputSearch, pendingIntent);
                    appWidgetManager.updateAppWidget(appWidgetId, views);
                    // Activity end
                }
                catch (Exception e) {

                }
            }
        }
    }

    /**
     * Empty, so placing the first instance runs no one-time setup; all work happens in onUpdate.
     */
    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    /**
     * Empty, so nothing is released or logged when the last instance is removed.
     */
    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
