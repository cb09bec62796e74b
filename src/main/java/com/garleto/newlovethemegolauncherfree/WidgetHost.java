/*
 * Widget host that gives every widget it creates a LongPressWidgetView for long-press detection.
 * It drops its cached views whenever it stops listening.
 */
package com.garleto.newlovethemegolauncherfree;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

public class WidgetHost extends AppWidgetHost {

	public WidgetHost(Context context, int hostId) {
		super(context, hostId);
	}
	
	@Override
	protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
		return new LongPressWidgetView(context);
	}
	
	@Override
	public void stopListening() {
        super.stopListening();
        // clearViews forgets the host views made so far, so they are created anew after listening
        // starts again.
        clearViews();
    }
	
}
