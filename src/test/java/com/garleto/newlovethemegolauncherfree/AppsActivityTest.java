/*
 * Robolectric tests of the app drawer and home screen that AppsActivity shows, driven the way a
 * user would: each test fakes installed apps or an icon pack in the shadow package manager, opens
 * AppsActivity through MainActivity's button, then taps, picks menu items and feeds back activity
 * results. Picks are followed by hand: pick() clicks a menu item and takes the started-for-result
 * request, and receiveResult answers it as the chosen screen would. AsyncTasks run inline and the
 * main looper is idled after each step, so loading and posted work finish before asserting.
 * Shortcuts saved to the private file "data" are read back when the activity starts.
 */
package com.garleto.newlovethemegolauncherfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest {
    /**
     * Package name under which installIconPack registers the pack; the theme pick, icon resources
     * and the stored "theme" preference all refer to it.
     */
    static final String PACK = "org.example.iconpack";

    Application app;
    PackageManager packageManager;
    /**
     * Kept so a test can send lifecycle events, such as window focus, to the running AppsActivity.
     */
    ActivityController<AppsActivity> controller;
    AppsActivity apps;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        packageManager = app.getPackageManager();
        // selectedWallpaper is static and outlives a test, so a wallpaper left by another test
        // would change the screens built here.
        WallpaperActivity.selectedWallpaper = null;
        // Runs every AsyncTask at once on the calling thread, so background work the activities
        // start is done before the next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Registers an activity named <package>.Main with the given label; the MAIN/LAUNCHER filter is
     * what lets it resolve as a launchable app, so without it the app would not show in the
     * drawer.
     */
    ComponentName install(String packageName, String label) {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(packageManager).addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(packageManager).addIntentFilterForActivity(component, launcher);
        return component;
    }

    /** Installs an icon pack that the build makes from src/test/iconpack. */
    void installIconPack(String apk) {
        // An otherwise empty package named PACK, so the pack counts as installed.
        PackageInfo pack = new PackageInfo();
        pack.packageName = PACK;
        pack.applicationInfo = new ApplicationInfo();
        pack.applicationInfo.packageName = PACK;
        shadowOf(packageManager).installPackage(pack);
        // Resources read from the built apk, with the app's own display metrics and configuration
        // so pack drawables scale like the app's.
        AssetManager assets = new AssetManager();
        assets.addAssetPath(new File(apk).getAbsolutePath());
        Resources own = app.getResources();
        // Robolectric's static map from package name to Resources; putting the pack's here makes
        // getResourcesForApplication(PACK) answer with them.
        ShadowPackageManager.resources.put(PACK, new Resources(assets, own.getDisplayMetrics(), own.getConfiguration()));
    }

    /** Opens the drawer from MainActivity's button, as a person would. */
    void start() {
        // setup runs create, start, resume and visible; clicking the real button also checks that
        // it asks for AppsActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.open_apps).performClick();
        // AppsActivity is built from the Intent the button started, so it receives what a real
        // launch would deliver.
        controller = Robolectric.buildActivity(AppsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        apps = controller.get();
        // Runs messages posted during startup before the test looks at the screen.
        idle();
    }

    /**
     * Runs every message due now on the paused main looper; it does not move the clock, so delayed
     * messages need idleFor.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    GridView grid() {
        return apps.findViewById(R.id.content);
    }

    String label(View item) {
        return ((TextView) item.findViewById(R.id.icon_text)).getText().toString();
    }

    /** Picks the options menu item and returns the pick it started. */
    IntentForResult pick(int itemId) {
        // clickMenuItem is true only when the activity handled the item.
        assertTrue(shadowOf(apps).clickMenuItem(itemId));
        IntentForResult pick = shadowOf(apps).getNextStartedActivityForResult();
        // The activity must use the menu item's id as the request code, so each result comes back
        // tagged with the pick it answers.
        assertEquals(itemId, pick.requestCode);
        return pick;
    }

    void saveShortcuts(Serializable saved) throws Exception {
        // Java-serializes the object into the app-private file "data", where the activity looks
        // for saved shortcuts on start; any Serializable is accepted so a test can also write the
        // wrong type.
        try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("data", Context.MODE_PRIVATE))) {
            out.writeObject(saved);
        }
    }

    @Test
    public void drawerListsLaunchableAppsSortedIgnoringCase() {
        install("org.example.b", "banana");
        install("org.example.a", "Apple");
        install("org.example.c", "cherry");
        start();
        GridView grid = grid();
        // Sorted ignoring case: plain String order would put "Love Theme Launcher" before
        // "banana", since capitals sort first. The last entry is this app's own launcher activity.
        String[] expected = {"Apple", "banana", "cherry", "Love Theme Launcher"};
        assertEquals(expected.length, grid.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], label(grid.getChildAt(i)));
            // Every row must carry an icon, not only a label.
            assertTrue(((ImageView) grid.getChildAt(i).findViewById(R.id.icon_image)).getDrawable() != null);
        }
    }

    @Test
    public void tappingARowLaunchesThatComponent() {
        install("org.example.a", "Apple");
        ComponentName banana = install("org.example.b", "banana");
        start();
        // Row 1 is banana, because Apple sorts before it.
        grid().performItemClick(grid().getChildAt(1), 1, 0);
        assertEquals(banana, shadowOf(apps).getNextStartedActivity().getComponent());

        // Removed after the list was built: the tap starts nothing and the launcher stays up.
        shadowOf(app).checkActivities(true);
        shadowOf(packageManager).removePackage("org.example.b");
        grid().performItemClick(grid().getChildAt(1), 1, 0);
        assertNull(shadowOf(apps).getNextStartedActivity());
    }

    @Test
    public void packageBroadcastReloadsTheDrawer() {
        install("org.example.c", "cherry");
        start();
        // Two rows: cherry and this app's own launcher entry.
        assertEquals(2, grid().getAdapter().getCount());

        ComponentName apple = install("org.example.a", "Apple");
        // The drawer learns of new packages through this broadcast; idle lets the receiver's
        // reload run.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.a")));
        idle();
        assertEquals(3, grid().getAdapter().getCount());
        // Apple lands at the top, so the reloaded list is sorted again rather than appended to.
        assertEquals("Apple", label(grid().getChildAt(0)));
        grid().performItemClick(grid().getChildAt(0), 0, 0);
        // Rows and tap targets are rebuilt together, so position 0 now starts Apple.
        assertEquals(apple, shadowOf(apps).getNextStartedActivity().getComponent());
    }

    @Test
    public void iconThemeRebuildsIconsFromThePackOrItsAssets() {
        install("org.example.mail", "Mail");
        install("org.example.zed", "Zed");
        // Both apk builds must give the same icons; start() each time builds a fresh MainActivity
        // and AppsActivity that see the newly installed pack.
        for (String apk : new String[] {"target/iconpack.apk", "target/iconpack-assets.apk"}) {
            installIconPack(apk);
            start();

            IntentForResult pick = pick(R.id.REQUEST_PICK_THEME);
            // The pick goes through the system chooser: the outer intent asks to pick an activity,
            // and EXTRA_INTENT holds the themes intent whose handlers are offered.
            assertEquals(Intent.ACTION_PICK_ACTIVITY, pick.intent.getAction());
            Intent themes = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("org.adw.launcher.THEMES", themes.getAction());
            // Answers as if the user chose the pack's Theme activity; only its package name is
            // kept in the "theme" preference.
            shadowOf(apps).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setComponent(new ComponentName(PACK, PACK + ".Theme")));
            assertEquals(PACK, apps.prefs.getString("theme", ""));

            // Mail is mapped in appfilter to the pack's green "mail" drawable.
            Bitmap mail = ((BitmapDrawable) apps.appInfos[1].icon).getBitmap();
            // Index 1 because appInfos follows the drawer's sorted order: "Love Theme Launcher" at
            // 0, Mail at 1, Zed at 2.
            assertEquals(Color.GREEN, mail.getPixel(0, 0));
            // Zed is not: back, then its icon at half size in the middle cut by the mask, then upon.
            Bitmap zed = ((BitmapDrawable) apps.appInfos[2].icon).getBitmap();
            // The composed icon is 65 dp across, as dpToPx gives it at the test's density.
            assertEquals(IconUtils.dpToPx(65, apps), zed.getWidth());
            // Robolectric records each drawing call on a bitmap as text, so the positions of these
            // fragments show the order of drawing; -1 means a step never happened.
            String drawn = shadowOf(zed).getDescription();
            int back = drawn.indexOf("drawable/back");
            int icon = drawn.indexOf("scaled to 32 x 32 with filter true at (17,17)");
            int mask = drawn.indexOf("drawable/mask");
            int upon = drawn.indexOf("drawable/upon");
            // Passing drawn as the message prints the whole record when the order is wrong.
            assertTrue(drawn, back >= 0 && back < icon && icon < mask && mask < upon);
            // Clears the saved theme so the second apk starts with no theme chosen.
            apps.prefs.edit().clear().commit();
        }
    }

    /**
     * Makes AppWidgetManager report a bound widget with this id from a fixed clock provider, and
     * makes the activity's widget host hand out this id next; configure is null for a widget with
     * no setup screen.
     */
    void bindWidget(int id, ComponentName configure) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName("org.example.clock", "org.example.clock.Widget");
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = "org.example.clock";
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.configure = configure;
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(id, info);
        shadowOf(apps.widgetHost).setAppWidgetIdToAllocate(id);
    }

    @Test
    public void widgetIsConfiguredAddedInNextColumnAndLongPressTurnsItRed() {
        start();
        controller.windowFocusChanged(true);
        RelativeLayout home = AppsActivity.homeView;
        ComponentName configure = new ComponentName("org.example.clock", "org.example.clock.Configure");
        bindWidget(7, configure);
        IntentForResult pick = pick(R.id.REQUEST_PICK_APPWIDGET);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.intent.getAction());
        // The host allocated id 7 before the pick, and the pick carries it.
        assertEquals(7, pick.intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The picker answers with the same intent, which still holds the id.
        shadowOf(apps).receiveResult(pick.intent, Activity.RESULT_OK, pick.intent);

        // Id 7 has a configure activity, so the widget waits: the activity starts that screen for
        // a result and home stays empty until it returns OK.
        IntentForResult configuring = shadowOf(apps).getNextStartedActivityForResult();
        assertEquals(configure, configuring.intent.getComponent());
        assertEquals(0, home.getChildCount());
        shadowOf(apps).receiveResult(configuring.intent, Activity.RESULT_OK, configuring.intent);
        assertEquals(1, home.getChildCount());

        // Ids 8 to 10 have no configure activity, so each is added as soon as its pick returns.
        for (int id = 8; id <= 10; id++) {
            bindWidget(id, null);
            IntentForResult next = pick(R.id.REQUEST_PICK_APPWIDGET);
            shadowOf(apps).receiveResult(next.intent, Activity.RESULT_OK, next.intent);
        }
        assertEquals(4, home.getChildCount());
        View first = home.getChildAt(0);
        // Widgets fill a three-column grid with cells a third of home's size: at a home width of
        // 480 the second sits at left 160 and is 160 wide.
        RelativeLayout.LayoutParams column = (RelativeLayout.LayoutParams) home.getChildAt(1).getLayoutParams();
        assertEquals(0, ((RelativeLayout.LayoutParams) first.getLayoutParams()).leftMargin);
        assertTrue(home.getWidth() > 0 && home.getHeight() > 0);
        assertEquals(home.getWidth() / 3, column.leftMargin);
        assertEquals(home.getWidth() / 3, column.width);
        // The fourth starts the next row.
        RelativeLayout.LayoutParams fourth = (RelativeLayout.LayoutParams) home.getChildAt(3).getLayoutParams();
        assertEquals(0, fourth.leftMargin);
        // One row down: at a home height of 600 its top margin is 200.
        assertEquals(home.getHeight() / 3, fourth.topMargin);

        // Lets posted work run; the first child must be the long-press wrapper, not a bare widget
        // view.
        idle();
        assertTrue(first instanceof LongPressWidgetView);
        // A press held at (5,5): moving the clock a second passes the long-press timeout, and the
        // long press shows as a red background.
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(Color.RED, ((ColorDrawable) first.getBackground()).getColor());
    }

    @Test
    public void cancelledWidgetPickFreesTheId() {
        start();
        List<Integer> deleted = new ArrayList<>();
        // Replaces the host so deletions are recorded; the id must be freed when the user backs
        // out, or it stays allocated with no widget.
        apps.widgetHost = new WidgetHost(apps, R.id.APPWIDGET_HOST_ID) {
            @Override
            public void deleteAppWidgetId(int appWidgetId) {
                deleted.add(appWidgetId);
            }
        };
        bindWidget(9, null);
        IntentForResult pick = pick(R.id.REQUEST_PICK_APPWIDGET);
        // A cancel returns no widget: id 9 is deleted and nothing is added.
        shadowOf(apps).receiveResult(pick.intent, Activity.RESULT_CANCELED, pick.intent);
        assertEquals(List.of(9), deleted);
        assertEquals(0, AppsActivity.homeView.getChildCount());
    }

    /** Picks the shortcut maker and returns the request that it answers. */
    IntentForResult pickShortcutMaker() {
        // The shortcut pick goes through the chooser like the theme pick, over handlers of
        // ACTION_CREATE_SHORTCUT.
        IntentForResult pick = pick(R.id.REQUEST_PICK_SHORTCUT);
        Intent makers = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, makers.getAction());
        ComponentName maker = new ComponentName("org.example.dialer", "org.example.dialer.Shortcut");
        // Choosing the dialer's maker must make the activity start it for a result; that second
        // request is the one a shortcut answer is delivered to.
        shadowOf(apps).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(maker));
        IntentForResult asked = shadowOf(apps).getNextStartedActivityForResult();
        assertEquals(maker, asked.intent.getComponent());
        return asked;
    }

    @Test
    public void shortcutAnswerBecomesAnIconThatStartsItsIntent() {
        installIconPack("target/iconpack.apk");
        start();
        IntentForResult asked = pickShortcutMaker();
        // A full answer: name, the intent to run, and an icon given as a resource in the icon pack
        // rather than as a bitmap.
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:123"));
        Intent answer = new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Call mum")
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, call)
                .putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource(PACK, "red"));
        shadowOf(apps).receiveResult(asked.intent, Activity.RESULT_OK, answer);

        View icon = AppsActivity.homeView.getChildAt(0);
        assertEquals("Call mum", label(icon));
        Bitmap shown = ((BitmapDrawable) ((ImageView) icon.findViewById(R.id.icon_image)).getDrawable()).getBitmap();
        // The pack's "red" drawable is loaded through the pack's Resources, so the first pixel is
        // red.
        assertEquals(Color.RED, shown.getPixel(0, 0));
        icon.performClick();
        // filterEquals compares action, data, type, class, package and categories, ignoring
        // extras.
        assertTrue(call.filterEquals(shadowOf(apps).getNextStartedActivity()));

        // An icon resource that is a shape, not a bitmap, is drawn into one.
        answer.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource(app.getPackageName(), "close"));
        shadowOf(apps).receiveResult(pickShortcutMaker().intent, Activity.RESULT_OK, answer);
        ImageView shape = AppsActivity.homeView.getChildAt(1).findViewById(R.id.icon_image);
        // A shape has no bitmap of its own, so it is drawn into one 32 dp wide.
        assertEquals(IconUtils.dpToPx(32, apps), ((BitmapDrawable) shape.getDrawable()).getBitmap().getWidth());

        // Nothing handles the intent any more: the tap starts nothing and the launcher stays up.
        shadowOf(app).checkActivities(true);
        // Drops intents recorded so far, so the null below can only come from this tap.
        shadowOf(apps).clearNextStartedActivities();
        // Nothing resolves ACTION_DIAL here, so with checkActivities on, the start throws and must
        // be caught.
        icon.performClick();
        assertNull(shadowOf(apps).getNextStartedActivity());
    }

    /**
     * Builds an icon resource as a shortcut maker sends it: the full name is
     * package:drawable/name, so "red" in the pack becomes PACK + ":drawable/red".
     */
    Intent.ShortcutIconResource iconResource(String packageName, String name) {
        Intent.ShortcutIconResource resource = new Intent.ShortcutIconResource();
        resource.packageName = packageName;
        resource.resourceName = packageName + ":drawable/" + name;
        return resource;
    }

    @Test
    public void shortcutAnswerMissingAPartAddsNothing() {
        start();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Intent call = new Intent(Intent.ACTION_DIAL);
        // Each answer lacks one part: no name, no intent, no icon, or an icon resource this app
        // does not have; none may add an icon or crash.
        Intent[] answers = {
                new Intent().putExtra(Intent.EXTRA_SHORTCUT_INTENT, call).putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap),
                new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "x").putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap),
                new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "x").putExtra(Intent.EXTRA_SHORTCUT_INTENT, call),
                new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "x").putExtra(Intent.EXTRA_SHORTCUT_INTENT, call)
                        .putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource(app.getPackageName(), "none"))};
        for (Intent answer : answers) {
            // Each goes through a fresh pick so it answers a real pending request.
            shadowOf(apps).receiveResult(pickShortcutMaker().intent, Activity.RESULT_OK, answer);
        }
        assertEquals(0, AppsActivity.homeView.getChildCount());
    }

    /**
     * A saved shortcut to an app that is not installed, at left 40 and top 60, with its icon as an
     * 8 by 8 PNG in the app's files that the home screen reads back from iconPath.
     */
    ShortcutList savedMailShortcut() throws Exception {
        AppInfo mail = new AppInfo();
        mail.packageName = "org.example.mail";
        mail.className = "org.example.mail.Main";
        mail.label = "Mail";
        mail.left = 40;
        mail.top = 60;
        File icon = new File(app.getFilesDir(), "mail.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        mail.iconPath = icon.getPath();
        ShortcutList saved = new ShortcutList();
        saved.apps.add(mail);
        return saved;
    }

    @Test
    public void savedShortcutsArePlacedAndLaunchTheirApp() throws Exception {
        saveShortcuts(savedMailShortcut());
        start();
        View mail = AppsActivity.homeView.getChildAt(0);
        assertEquals("Mail", label(mail));
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) mail.getLayoutParams();
        // Saved positions become the icon's margins on the home layout.
        assertEquals(40, at.leftMargin);
        assertEquals(60, at.topMargin);
        assertTrue(((BitmapDrawable) ((ImageView) mail.findViewById(R.id.icon_image)).getDrawable()).getBitmap() != null);
        mail.performClick();
        assertEquals(new ComponentName("org.example.mail", "org.example.mail.Main"),
                shadowOf(apps).getNextStartedActivity().getComponent());
        // Mail is not installed: the tap starts nothing and the launcher stays up.
        shadowOf(app).checkActivities(true);
        mail.performClick();
        assertNull(shadowOf(apps).getNextStartedActivity());
    }

    @Test
    public void missingOrForeignDataFilePlacesNothing() throws Exception {
        start();
        assertEquals(0, AppsActivity.homeView.getChildCount());
        // A String is valid serialized data but not a ShortcutList; reading it must place nothing
        // and not crash.
        saveShortcuts("not a shortcut list");
        start();
        assertEquals(0, AppsActivity.homeView.getChildCount());
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void longPressThenDragMovesIconInsideTheScreen() throws Exception {
        saveShortcuts(savedMailShortcut());
        start();
        View mail = AppsActivity.homeView.getChildAt(0);
        int width = mail.getWidth();
        int height = mail.getHeight();
        assertTrue(width > 0 && height > 0);
        // Before a long press, moving does not drag: the icon keeps its saved left margin of 40.
        touch(mail, MotionEvent.ACTION_MOVE, 100, 120);
        assertEquals(40, ((RelativeLayout.LayoutParams) mail.getLayoutParams()).leftMargin);

        // A long click starts the drag; later moves centre the icon on the finger, so an 80 px
        // wide icon at x 100 gets left margin 60.
        mail.performLongClick();
        touch(mail, MotionEvent.ACTION_MOVE, 100, 120);
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) mail.getLayoutParams();
        assertEquals(100 - width / 2, at.leftMargin);
        assertEquals(120 - height / 2, at.topMargin);

        // Far beyond the screen, the icon is clamped so its right edge meets the root view's width
        // and its bottom meets homeView's height.
        touch(mail, MotionEvent.ACTION_MOVE, 100000, 100000);
        at = (RelativeLayout.LayoutParams) mail.getLayoutParams();
        assertEquals(mail.getRootView().getWidth() - width, at.leftMargin);
        assertEquals(AppsActivity.homeView.getHeight() - height, at.topMargin);

        // Lifting ends the drag, so the next move leaves the icon where it was.
        touch(mail, MotionEvent.ACTION_UP, 100000, 100000);
        touch(mail, MotionEvent.ACTION_MOVE, 0, 0);
        assertEquals(mail.getRootView().getWidth() - width, ((RelativeLayout.LayoutParams) mail.getLayoutParams()).leftMargin);
    }
}
