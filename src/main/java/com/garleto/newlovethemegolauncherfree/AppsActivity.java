/*
 * Runs a home screen that shows installed launcher activities in a grid and hosts user-added
 * widgets and shortcuts on a free-form layout. App data is gathered into the appInfos array,
 * sorted by label and passed through buildIcons. buildIcons redraws each icon with the back, mask
 * and front overlays of the theme package stored in shared preferences. The first load runs in
 * LoadAppsTask off the UI thread, while theme changes and package broadcasts reload synchronously
 * through loadApps and swap the new array into the existing adapter. Widgets, shortcuts and themes
 * are chosen through system pickers opened from the options menu, and onActivityResult chains each
 * result to its next step.
 */
package com.garleto.newlovethemegolauncherfree;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AppsActivity extends Activity {
    /**
     * Public and static; this layout receives saved shortcuts, new shortcuts and widgets, and
     * takes the selected wallpaper as its background.
     */
    public static RelativeLayout homeView;
    /**
     * Set in onCreate before LoadAppsTask runs, because the task's UI-thread callback builds its
     * adapter and click listener from this reference.
     */
    static Activity hostActivity;

    static boolean initialized = true;

    AppWidgetManager widgetManager;
    WidgetHost widgetHost;
    /**
     * Counts the widgets added since creation; addWidget turns it into a cell of a three-column
     * grid and then increments it.
     */
    int widgetColumn;
    /**
     * Request codes for the second stage of widget configuration and of shortcut creation. They
     * are kept apart from the menu item ids, which serve as request codes for the first stage.
     */
    int widgetRequestCode = 900;
    int shortcutRequestCode = 700;

    GridView appGrid;
    PackageManager packageManager;
    AppInfo[] appInfos;
    AppDrawerAdapter appsAdapter;
    SharedPreferences prefs;
    ArrayList<String> shortcutNames = new ArrayList<String>();
    /**
     * Performs the first app load. doInBackground queries the apps and themes their icons on a
     * worker thread, then onPostExecute binds the result on the UI thread, so the grid only ever
     * sees a finished array.
     */
    public class LoadAppsTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... data){
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);


            // Writes the shared field directly. The array has one slot per activity that answers
            // ACTION_MAIN with CATEGORY_LAUNCHER, and zero slots give an empty grid.
            appInfos = new AppInfo[apps.size()];



            for(int i=0;i<apps.size();i++){
                appInfos[i] = new AppInfo();
                appInfos[i].icon = apps.get(i).loadIcon(packageManager);
                appInfos[i].packageName = apps.get(i).activityInfo.packageName;
                appInfos[i].className = apps.get(i).activityInfo.name;
                appInfos[i].label = apps.get(i).loadLabel(packageManager).toString();
            }

            // Sorting happens first; buildIcons then walks the same appInfos field and replaces
            // each icon in place, so the order is kept.
            new AppSorter().sortByLabel(appInfos);
            buildIcons();
            return null;
        }

        @Override
        protected void onPostExecute(String data){
            onAppsLoaded(data);
        }

        protected void onAppsLoaded(String data){
            // Creates the adapter and click listener on the first load only. If an adapter already
            // exists, only the array is swapped in and the grid is told to rebuild its views.
            if(appsAdapter == null) {
                appsAdapter = new AppDrawerAdapter(hostActivity, appInfos);
                appGrid.setAdapter(appsAdapter);
                appGrid.setOnItemClickListener(new AppLaunchListener(hostActivity, appInfos, packageManager));
            } else {
                appsAdapter.apps = appInfos;
                appsAdapter.notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Reads the widget id returned by the picker, or -1 when it is absent. Providers that declare
     * a configuration activity are sent there with widgetRequestCode, so their widget is added
     * only when that activity reports success. All other widgets are added at once.
     */
    private void configureWidget(Intent data) {
        Bundle extras = data.getExtras();
        int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo appWidget = widgetManager.getAppWidgetInfo(appWidgetId);

        if (appWidget.configure != null) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            intent.setComponent(appWidget.configure);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            startActivityForResult(intent, widgetRequestCode);
        } else {
            addWidget(data);
        }
    }

    public void restoreSavedShortcuts(){
        ShortcutList savedList = ShortcutStorage.load();
        // Null means nothing has been saved, so the home layout holds only what is added during
        // this session.
        if(savedList == null) return;
        for(AppInfo savedShortcutApp : savedList.apps){
            savedShortcutApp.addToLayout(this, homeView);
        }
    }

    /**
     * The data is the intent of the shortcut-creating activity chosen through
     * ACTION_PICK_ACTIVITY. Launching it with shortcutRequestCode routes its shortcut extras on to
     * addShortcut.
     */
    void startShortcutPick(Intent data){
        startActivityForResult(data, shortcutRequestCode);
    }

    /**
     * Synchronous twin of LoadAppsTask, run on the calling thread for theme changes and package
     * broadcasts. With init false it reuses appsAdapter, which must already exist. It always
     * installs a new click listener, so clicks resolve against the fresh array.
     */
    public void loadApps(boolean init){
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);

        appInfos = new AppInfo[apps.size()];

        for(int i=0;i<apps.size();i++){
            appInfos[i] = new AppInfo();
            appInfos[i].icon = apps.get(i).loadIcon(packageManager);
            appInfos[i].packageName = apps.get(i).activityInfo.packageName;
            appInfos[i].className = apps.get(i).activityInfo.name;
            appInfos[i].label = apps.get(i).loadLabel(packageManager).toString();
        }

        new AppSorter().sortByLabel(appInfos);
        buildIcons();
        if(init){
            appsAdapter = new AppDrawerAdapter(AppsActivity.this, appInfos);
            appGrid.setAdapter(appsAdapter);
        }  else {
            appsAdapter.apps = appInfos;
            appsAdapter.notifyDataSetInvalidated();
        }
        appGrid.setOnItemClickListener(new AppLaunchListener(AppsActivity.this, appInfos, packageManager));
    }


    /**
     * Replaces each app icon using the theme package saved under the theme preference. A theme
     * drawable mapped to the app's component wins; otherwise the system icon is scaled, masked and
     * framed by the theme's back, mask and front images. With no theme, or a theme whose resources
     * cannot be loaded, every icon is left unchanged.
     */
    public void buildIcons(){
        // Size of a square icon in pixels
        int width = IconUtils.dpToPx(65, this);
        int height = width;

        String themePackage = prefs.getString("theme", "");
        Resources themeResources = null;
        Bitmap backImage =null;
        Bitmap maskImage = null;
        Bitmap frontImage = null;

        int backResourceId = 0;
        int maskResourceId = 0;
        int frontResourceId = 0;


        Paint backPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        backPaint.setAntiAlias(true);
        Paint iconPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        iconPaint.setAntiAlias(true);
        Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // DST_OUT erases the icon wherever the mask is opaque and keeps it where the mask is
        // transparent.
        maskPaint.setAntiAlias(true); maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));



        if(themePackage.compareTo("") != 0){

            // A package that cannot be found leaves themeResources null, which the rest of the
            // method treats as having no theme.
            try{
                themeResources = packageManager.getResourcesForApplication(themePackage);
            } catch (Exception e){ }

            if(themeResources != null){
                // Theme package found, look up the ids of its overlay drawables

                String[] iconBackMaskFront = AppFilterReader.readIconOverlays(themeResources, themePackage);

                if(iconBackMaskFront[0] != null)
                    backResourceId = themeResources.getIdentifier(iconBackMaskFront[0], "drawable", themePackage);
                if(iconBackMaskFront[1] != null)
                    maskResourceId = themeResources.getIdentifier(iconBackMaskFront[1], "drawable", themePackage);
                if(iconBackMaskFront[2] != null)
                    frontResourceId = themeResources.getIdentifier(iconBackMaskFront[2], "drawable", themePackage);
            }
        }

        BitmapFactory.Options optionsARGB = new BitmapFactory.Options();
        // inScaled false keeps theme bitmaps at their stored pixel size instead of scaling them
        // for density. ARGB_8888 keeps the alpha channel that the mask relies on.
        optionsARGB.inScaled = false; optionsARGB.inDither = false; optionsARGB.inPreferredConfig = Bitmap.Config.ARGB_8888;

        float iconScale = AppFilterReader.readScale(themeResources, themePackage);




        // Each overlay decodes on its own, so a failure leaves only that image null and the icons
        // are built without it.
        if(themePackage.compareTo("") != 0 && themeResources != null){
            try { backImage = backResourceId != 0 ? BitmapFactory.decodeResource(themeResources, backResourceId, optionsARGB) : null; } catch (Exception e){}
            try { maskImage = maskResourceId != 0 ? BitmapFactory.decodeResource(themeResources, maskResourceId, optionsARGB) : null; } catch (Exception e){}
            try { frontImage = frontResourceId != 0 ? BitmapFactory.decodeResource(themeResources, frontResourceId, optionsARGB) : null; } catch (Exception e){}
        }

        for(int appInfoIndex =0;appInfoIndex<appInfos.length;appInfoIndex++){

            // Without theme resources no icon is touched. The check runs per app, but its outcome
            // is the same for every one.
            if(themeResources == null) continue;

            // Search theme for component name
            int resourceId = 0;
            // Theme mappings are keyed by the component string, for example
            // ComponentInfo{com.example/com.example.Main}.
            String drawableName = AppFilterReader.findDrawableName(themeResources, themePackage, "ComponentInfo{"+appInfos[appInfoIndex].packageName+"/"+appInfos[appInfoIndex].className+"}");


            if (drawableName != null) {
                resourceId = themeResources.getIdentifier(drawableName, "drawable", themePackage);
            }

            // A mapped theme drawable replaces the icon exactly as decoded, without the overlays
            // or the 65 dp sizing.
            if(resourceId != 0){
                // Existed drawable with same name
                appInfos[appInfoIndex].icon = new BitmapDrawable(BitmapFactory.decodeResource(themeResources, resourceId, optionsARGB));
            } else {
                // Render new icon in accordance with the mask
                Bitmap appIconSquare = Bitmap.createBitmap(appInfos[appInfoIndex].icon.getIntrinsicWidth(), appInfos[appInfoIndex].icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                appInfos[appInfoIndex].icon.setBounds(0,0,appInfos[appInfoIndex].icon.getIntrinsicWidth(), appInfos[appInfoIndex].icon.getIntrinsicHeight());
                Canvas appIconBitmapCanvas = new Canvas(appIconSquare);
                // Rasterises the original icon at its intrinsic size so it can be resized as a
                // bitmap.
                appInfos[appInfoIndex].icon.draw(appIconBitmapCanvas);

                // Draw the back image, then the icon cut out by the mask, then the front image
                Bitmap iconBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Bitmap composite = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas mainCanvas = new Canvas(composite);


                if (backImage != null) {
                    mainCanvas.drawBitmap(backImage, IconUtils.scaleToFitMatrix(backImage, width, height), backPaint);
                }

                Canvas iconCanvas = new Canvas(iconBitmap);
                // The icon shrinks by the theme's scale factor; at a width of 195 px and a scale
                // of 0.8, it becomes 156 px square.
                Bitmap iconResize = IconUtils.resizeBitmap(appIconSquare, (int) (width * iconScale), (int) (width * iconScale));
                // Centres the icon: width minus half the icon minus half the width equals half the
                // leftover gap, so 195 - 78 - 97 = 20 for the example above. The same value serves
                // for y because the canvas is square.
                iconCanvas.drawBitmap(iconResize, iconBitmap.getWidth() - iconResize.getWidth() / 2 - iconBitmap.getWidth() / 2, iconBitmap.getWidth() - iconResize.getWidth() / 2 - iconBitmap.getWidth() / 2, iconPaint);

                if (maskImage != null) {
                    iconCanvas.drawBitmap(maskImage, IconUtils.scaleToFitMatrix(maskImage, width, height), maskPaint);
                }

                if (backImage != null) {
                    mainCanvas.drawBitmap(IconUtils.resizeBitmap(iconBitmap, width, height), 0, 0, backPaint);
                } else {
                    // No back image found
                    mainCanvas.drawBitmap(IconUtils.resizeBitmap(iconBitmap, width, height), 0, 0, backPaint);
                }

                // The front image is drawn last so it frames the masked icon.
                if (frontImage != null) {
                    mainCanvas.drawBitmap(frontImage, IconUtils.scaleToFitMatrix(frontImage, width, height), backPaint);
                }

                appInfos[appInfoIndex].icon = new BitmapDrawable(composite);
            }
        }
    }

    /**
     * Builds a home shortcut from the extras of a shortcut-creating activity. The icon comes from
     * the bitmap extra or, if that is missing, from the named icon resource in the supplying
     * package. A state list contributes its current state, and non-bitmap drawables are drawn into
     * a bitmap.
     */
    public void addShortcut(Intent data){
        Intent.ShortcutIconResource iconRes = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        Bitmap bitmapIcon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        String label = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        Intent shortcutIntent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        shortcutNames.add(label);
        Log.i("listApps", shortcutNames.toString());
        if(bitmapIcon == null && iconRes != null){
            Resources resources = null;

            try { resources = packageManager.getResourcesForApplication(iconRes.packageName); } catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
            if(resources != null){
                // The resource name is fully qualified, so no default type or package is passed. A
                // result of 0 means not found and gives no drawable.
                int id = resources.getIdentifier(iconRes.resourceName, null, null);
                Drawable drawable = id != 0 ? resources.getDrawable(id) : null;
                if(drawable instanceof StateListDrawable){
                    drawable = drawable.getCurrent();
                }
                if(drawable instanceof BitmapDrawable){
                    bitmapIcon = ((BitmapDrawable)drawable).getBitmap();
                } else if(drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0){
                    // A vector or shape icon is drawn into a bitmap of its own size
                    bitmapIcon = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    drawable.setBounds(0, 0, bitmapIcon.getWidth(), bitmapIcon.getHeight());
                    drawable.draw(new Canvas(bitmapIcon));
                }
            }
        }

        // A shortcut without a label, launch intent or icon is silently dropped, and nothing is
        // added to the layout.
        if(label == null || shortcutIntent == null || bitmapIcon == null) return;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Every new shortcut starts at the same 100 by 100 pixel offset, so several added in a row
        // overlap until they are dragged.
        params.leftMargin = 100; params.topMargin = 100;

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout shortcutLayout = (LinearLayout) inflater.inflate(R.layout.drawer_item, null);

        ImageView icon = shortcutLayout.findViewById(R.id.icon_image);
        icon.setImageBitmap(bitmapIcon);
        TextView iconLabel = shortcutLayout.findViewById(R.id.icon_text);
        iconLabel.setText(label);

        shortcutLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Dragging becomes possible only after a long press installs the touch listener,
                // which then stays attached.
                v.setOnTouchListener(new DragTouchListener());
                return false;
            }

        });

        shortcutLayout.setOnClickListener(new IntentClickListener(this));
        // The launch intent is stored as the view's tag, next to the click listener.
        shortcutLayout.setTag(shortcutIntent);

        homeView.addView(shortcutLayout, params);
    }

    /**
     * Places each widget in a three-column grid whose cells are a third of homeView's size. For
     * example, widgetColumn 4 gives column 4 % 3 = 1 and row 4 / 3 = 1, so both margins are one
     * third. homeView must already be laid out, since a zero size gives zero-sized cells. From the
     * tenth widget on, the rows start below the layout.
     */
    public void addWidget(Intent data){
        Bundle extras = data.getExtras();
        int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo appWidget = widgetManager.getAppWidgetInfo(appWidgetId);

        LongPressWidgetView hostView = (LongPressWidgetView) widgetHost.createView(
                AppsActivity.this, appWidgetId, appWidget);
        hostView.setAppWidget(appWidgetId, appWidget);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(homeView.getWidth()/3, homeView.getHeight()/3);
        params.leftMargin = (widgetColumn % 3) * (homeView.getWidth()/3);
        params.topMargin = (widgetColumn / 3) * (homeView.getHeight()/3);

        hostView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                System.out.println("LONG PRESSED WIDGET");
                v.setBackgroundColor(Color.RED);
                return false;
            }
        });

        homeView.addView(hostView, params);
        widgetColumn++;
    }

    /**
     * Menu item ids double as request codes for the pickers. Each result either finishes its flow
     * or launches the next stage under widgetRequestCode or shortcutRequestCode.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            if(requestCode == R.id.REQUEST_PICK_APPWIDGET){
                configureWidget(data);
            } else if(requestCode == widgetRequestCode){
                addWidget(data);
            } else if(requestCode == R.id.REQUEST_PICK_SHORTCUT){
                startShortcutPick(data);
            } else if(requestCode == shortcutRequestCode){
                addShortcut(data);
            } else if(requestCode == R.id.REQUEST_PICK_THEME){
                // commit writes synchronously, so the loadApps call that follows reads the new
                // package from the theme preference.
                prefs.edit().putString("theme", data.getComponent().getPackageName()).commit();
                loadApps(false);
            }
        } else if (resultCode == RESULT_CANCELED && data != null) {
            // A cancelled widget flow returns the id that was allocated before the picker opened.
            // The id is released from the host so it is not left allocated with no view.
            int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if (appWidgetId != -1) {
                widgetHost.deleteAppWidgetId(appWidgetId);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.apps_activity);

        // Translucent status and navigation bars are requested only from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }

        hostActivity = this;
        widgetManager = AppWidgetManager.getInstance(this);
        widgetHost = new WidgetHost(this, R.id.APPWIDGET_HOST_ID);

        prefs = PreferenceManager.getDefaultSharedPreferences(AppsActivity.this);
        appGrid = findViewById(R.id.content);
        homeView = findViewById(R.id.home_view);
        if(WallpaperActivity.selectedWallpaper != null){
            homeView.setBackground(WallpaperActivity.selectedWallpaper);
        }
        packageManager = getPackageManager();
        LoadAppsTask applicationLoader = new LoadAppsTask();
        // The app list loads in the background while saved shortcuts are restored at once on the
        // UI thread; neither depends on the other.
        applicationLoader.execute();
        restoreSavedShortcuts();

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry the package as a package: URI, so the filter needs this data
        // scheme to match them.
        packageFilter.addDataScheme("package");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any install, removal or change reloads the whole list synchronously on the main
                // thread.
                loadApps(false);
            }
        }, packageFilter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.REQUEST_PICK_APPWIDGET, Menu.NONE, R.string.add_widget);
        menu.add(Menu.NONE, R.id.REQUEST_PICK_SHORTCUT, Menu.NONE, R.string.add_shortcut);
        menu.add(Menu.NONE, R.id.REQUEST_PICK_THEME, Menu.NONE, R.string.pick_theme);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent pick;
        if (item.getItemId() == R.id.REQUEST_PICK_APPWIDGET) {
            pick = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
            // A widget id is allocated before the picker opens, and onActivityResult releases it
            // again if the user cancels.
            pick.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetHost.allocateAppWidgetId());
        } else if (item.getItemId() == R.id.REQUEST_PICK_SHORTCUT) {
            pick = new Intent(Intent.ACTION_PICK_ACTIVITY);
            pick.putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_CREATE_SHORTCUT));
        } else if (item.getItemId() == R.id.REQUEST_PICK_THEME) {
            pick = new Intent(Intent.ACTION_PICK_ACTIVITY);
            // Lists the activities that answer this action as candidate themes; only the chosen
            // one's package name is stored.
            pick.putExtra(Intent.EXTRA_INTENT, new Intent("org.adw.launcher.THEMES"));
        } else {
            return super.onOptionsItemSelected(item);
        }
        // The item id becomes the request code that onActivityResult matches.
        startActivityForResult(pick, item.getItemId());
        return true;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The widget host receives updates only between onStart and onStop.
        widgetHost.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        widgetHost.stopListening();
    }
}
